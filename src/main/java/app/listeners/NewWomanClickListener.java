/*
 * Handles the clickable controls of the main song screen, with action choosing among opening the
 * two web pages, toggling playback, showing the menu dialog, opening store pages, launching the
 * player screen and sharing the app. Every branch that leaves for another screen or app, except
 * the player launch, first cancels activity.dialog so it does not stay open behind.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrivio.blackpink.newwoman.NewWomanActivity;
import com.jalrivio.blackpink.newwoman.PlayerActivity;
import com.jalrivio.blackpink.newwoman.R;

public final class NewWomanClickListener implements View.OnClickListener {
    public final int action;  public final NewWomanActivity activity;
    public NewWomanClickListener(NewWomanActivity activity, int what) { action = what; this.activity = activity; }


    @Override public final void onClick(View v) {
        switch(action) { case 0: activity.dialog.cancel();
            // The page address ends with the activity's prefix as its i query value.
            String url_pp = "https://privacypolicy.appstudio.example/apps/?i=" + activity.prefix;
            Intent neW = new Intent( Intent.ACTION_VIEW );  neW.setData( Uri.parse(url_pp) );  activity.startActivity(neW);
            break;

        case 1: activity.dialog.cancel();
        String url_tp = "https://thirdparty.appstudio.example/apps/?i=" + activity.prefix;
        Intent neW2 = new Intent( Intent.ACTION_VIEW );  neW2.setData( Uri.parse(url_tp) );  activity.startActivity(neW2);
        break;

        // The toggle reads isPlaying rather than a stored flag, so it stays correct after the
        // completion listener resets the icon; the animation runs only while playing.
        case 2: if( activity.mediaPlayer.isPlaying() ) { activity.mediaPlayer.pause();  activity.playButton.setImageResource( R.drawable.ic_play );
            activity.animation.pauseAnimation();  activity.animation.setVisibility( View.GONE );
            } else { activity.mediaPlayer.start();  activity.playButton.setImageResource( R.drawable.ic_pause );
            activity.animation.playAnimation();  activity.animation.setVisibility( View.VISIBLE );
            }
        break;

        // Only shows the dialog; the branches for its items cancel it when chosen.
        case 3: activity.dialog.show();  break;

        case 4: activity.dialog.cancel();
            String storeUrl = "market://details?id=" + activity.getPackageName();
            Intent neW3 = new Intent( Intent.ACTION_VIEW, Uri.parse(storeUrl) );
            // Pinning the package sends the intent to the store app only; if that app is absent,
            // startActivity throws ActivityNotFoundException.
            neW3.setPackage("com.android.vending");  activity.startActivity(neW3);
        break;

        case 5: activity.dialog.cancel();
            // The string is looked up by name at run time, so a missing dev_name resource fails
            // here with Resources.NotFoundException.
            String dev_name = activity.getResources().getString(activity.getResources().getIdentifier( "dev_name", "string", activity.getPackageName() ));
            // Spaces become plus signs and ampersands become %26 so the name survives as one query
            // value, e.g. "Ann & Co" gives "Ann+%26+Co".
            String url_name = dev_name.replace(" ", "+").replace("&", "%26");
            Intent neW4 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + url_name) );
            neW4.setPackage("com.android.vending");  activity.startActivity(neW4);
        break;

        // The extra keys NO, TITLE, URL and PREFIX are the ones PlayerActivity reads.
        case 6: Intent player = new Intent( activity, PlayerActivity.class );
            player.putExtra( "NO", activity.getString(R.string.song_number) );  player.putExtra( "TITLE", activity.getString(R.string.song_title) );
            player.putExtra( "URL", activity.getString(R.string.song_url) );  player.putExtra( "PREFIX", activity.prefix );
            activity.startActivity(player);
        break;

        default: activity.dialog.cancel();
            String app_name_s = activity.getResources().getString(activity.getResources().getIdentifier( "app_name", "string", activity.getPackageName() ));
            String share_title_s = activity.getResources().getString(activity.getResources().getIdentifier( "share_title", "string", activity.getPackageName() ));
            try {
                Intent neW5 = new Intent( Intent.ACTION_SEND );
                neW5.setType("text/plain");
                neW5.putExtra(Intent.EXTRA_SUBJECT, app_name_s);
                String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName(); //APP LINK
                neW5.putExtra(Intent.EXTRA_TEXT, url);
                neW5.putExtra(Intent.EXTRA_TITLE, share_title_s);
                // The chooser lets the user pick the target app; any exception, such as no app
                // handling the send, is swallowed and the click ends quietly.
                activity.startActivity(Intent.createChooser(neW5, share_title_s));
            } catch ( Exception ignored ) { }
        } }
}
