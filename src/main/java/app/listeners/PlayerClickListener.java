/*
 * Handles the controls of the player screen: closing either bottom sheet, going back, toggling
 * playback, sharing the app, showing a rewarded ad when one is loaded, and opening the ringtone
 * screen with the current song's details.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import ads.AdManager;

import callbacks.CallbackHolder;

import com.google.android.gms.internal.ads.RewardedInterstitialAd;
import com.jalrivio.blackpink.newwoman.PlayerActivity;
import com.jalrivio.blackpink.newwoman.R;
import com.jalrivio.blackpink.newwoman.RingtoneActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;  public final PlayerActivity activity;
    public PlayerClickListener(PlayerActivity activity, int what) { action = what; this.activity = activity; }

    /**
     * Actions 0 and 6 only hide their sheets, keeping them for reuse, while other branches cancel
     * them.
     */
    @Override public final void onClick(View v) { switch(action) { case 0: activity.secondSheetDialog.hide(); break;  case 1: activity.onBackPressed(); break;

        // Unlike the main screen's toggle, this one only swaps the icon and has no animation to
        // drive.
        case 2: if ( activity.mediaPlayer.isPlaying() ) { activity.mediaPlayer.pause(); activity.playButton.setImageResource( R.drawable.ic_play );
            } else { activity.mediaPlayer.start(); activity.playButton.setImageResource( R.drawable.ic_pause );
            }
        break;

        case 3:
            // Both strings are looked up by resource name at run time, so a missing name throws
            // before the try block is reached.
            String app_name_s = activity.getResources().getString(activity.getResources().getIdentifier( "app_name", "string", activity.getPackageName() ));
            String share_title_s = activity.getResources().getString(activity.getResources().getIdentifier( "share_title", "string", activity.getPackageName() ));
            try {
                Intent neW5 = new Intent( Intent.ACTION_SEND );
                neW5.setType("text/plain");  neW5.putExtra(Intent.EXTRA_SUBJECT, app_name_s);
                String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName(); //APP LINK
                neW5.putExtra(Intent.EXTRA_TEXT, url);  neW5.putExtra(Intent.EXTRA_TITLE, share_title_s);
                activity.startActivity(Intent.createChooser(neW5, share_title_s));
            } catch ( Exception ignored ) { }
        break;

        // Without all permissions granted this click does nothing; the branch depends only on
        // whether loadedAd is null.
        case 4: if ( activity.allPermissionsGranted ) {
            Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");

            if ( activity.interstitialManager.loadedAd != null ) { Log.d("JUMP", "REWARD INTER| LOADED."); activity.firstSheetDialog.show();
            } else { Log.d("JUMP", "REWARD INTER| IS NOT LOAD."); PlayerActivity.showLoadingDialog(activity); }//show laoding..
        } break;

        // Releases the player before the ad shows so the audio stops; after release that player
        // can no longer be started.
        case 5: if( activity.mediaPlayer != null ) { activity.mediaPlayer.release(); }
            activity.firstSheetDialog.cancel();
            Log.d("JUMP", "REWARD INTER| IS LOADED FUNCTION.");
            if ( activity.interstitialManager.loadedAd != null ) { Log.d("JUMP", "REWARD INTER| LOADED.");
                Log.d("JUMP", "REWARD INTER| SHOW FUNCTION.");
                // The cast assumes loadedAd holds a RewardedInterstitialAd; anything else throws
                // ClassCastException.
                RewardedInterstitialAd ad = (RewardedInterstitialAd) activity.interstitialManager.loadedAd;
                // The ad is shown from AdManager.activity rather than this screen, with a
                // CallbackHolder wrapping the interstitial manager passed as the second argument.
                if ( ad != null ) { ad.show( AdManager.activity, new CallbackHolder(activity.interstitialManager) ); }
            } else { Log.d("JUMP", "REWARD INTER| IS NOT LOAD."); PlayerActivity.showLoadingDialog(activity); }//show laoding..
        break;

        case 6: activity.firstSheetDialog.hide(); break;

        default: activity.secondSheetDialog.cancel();
            Intent refresh = new Intent( activity.getApplicationContext(), RingtoneActivity.class );
            // Uses the same extra keys the main screen sends to the player, carrying the current
            // song's number, title, url and prefix.
            refresh.putExtra( "NO", activity.songNumber );  refresh.putExtra( "TITLE", activity.title );
            refresh.putExtra( "URL", activity.url );  refresh.putExtra( "PREFIX", activity.prefix );
            activity.startActivity(refresh);
    } }
}
