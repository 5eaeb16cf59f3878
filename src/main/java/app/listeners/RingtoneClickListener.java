/*
 * Handles the ringtone screen's buttons: going back, three choices that each show an info dialog
 * and run a follow-up after one second, and opening the app's store page.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.jalrivio.blackpink.newwoman.RingtoneActivity;

import delayed.PendingAction;

public final class RingtoneClickListener implements View.OnClickListener {
    public final int action;  public final RingtoneActivity activity;
    public RingtoneClickListener(RingtoneActivity activity, int what) { action = what; this.activity = activity; }


    @Override public final void onClick(View view) {
        switch(action) { case 0: activity.onBackPressed(); break;

        case 1: RingtoneActivity.showInfoDialog(activity);
            // new Handler() binds to the calling thread's looper, here the main thread, so the
            // PendingAction runs there 1000 ms after the dialog appears.
            new Handler().postDelayed( new PendingAction(this, 28), 1000L );
        break;

        case 2: RingtoneActivity.showInfoDialog(activity);
            new Handler().postDelayed( new PendingAction(this, 29), 1000L );
        break;

        // DelayedTask kind 0 dismisses resultDialog and then sets the alarm sound.
        case 3: RingtoneActivity.showInfoDialog(activity);  new Handler().postDelayed(new DelayedTask(this, 0), 1000L);
            break;

        default: Intent neW = new Intent( Intent.ACTION_VIEW );
                // Opens this package's page in the store app; if that app is absent, startActivity
                // throws ActivityNotFoundException.
                neW.setData( Uri.parse("market://details?id=" + activity.getPackageName()) );
                neW.setPackage("com.android.vending");
                activity.startActivity(neW);
        } }
}
