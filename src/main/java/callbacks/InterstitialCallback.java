/*
 * Picks a step by the concrete screen type when a full-screen ad closes. The splash opens the main
 * screen and finishes. The player loads its next rewarded interstitial. The ringtone screen shows
 * its stored status message as a success dialog, then preloads another interstitial. Any other
 * BaseActivity subclass does nothing.
 */
package callbacks;

import android.content.Intent;
import android.util.Log;

import base.BaseActivity;

import com.jalrivio.blackpink.newwoman.NewWomanActivity;
import com.jalrivio.blackpink.newwoman.PlayerActivity;
import com.jalrivio.blackpink.newwoman.RingtoneActivity;
import com.jalrivio.blackpink.newwoman.SplashActivity;

/**
 * A screen's full-screen-ad callback: what that screen does once its ad is dismissed.
 */
public final class InterstitialCallback {
    public final BaseActivity activity;
    public InterstitialCallback(BaseActivity activity) { this.activity = activity; }

    public final void onAdDismissedFullScreenContent() {
        Log.d("JUMP", "INTER CALLBACK| DISMISSED.");
        if (activity instanceof SplashActivity) {
            // Finishing right after starting removes the splash from the back stack, so Back from
            // the main screen does not return to it.
            activity.startActivity(new Intent(activity, NewWomanActivity.class));  activity.finish();
        } else if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).interstitialManager.loadRewardedInterstitial();
        } else if (activity instanceof RingtoneActivity) {
            RingtoneActivity ringtoneActivity = (RingtoneActivity) activity;
            ringtoneActivity.showResultDialog(ringtoneActivity.statusMessage, "SUCCESS");
            ringtoneActivity.interstitialManager.loadInterstitial();
        }
    }
}
