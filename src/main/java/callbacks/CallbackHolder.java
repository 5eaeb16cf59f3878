/*
 * Wraps any target object. When the reward fires, it casts the target to InterstitialManager,
 * follows that manager's callback to its activity, and starts the track download on that
 * PlayerActivity.
 */
package callbacks;

import com.google.android.gms.internal.ads.InterstitialManager;
import com.jalrivio.blackpink.newwoman.PlayerActivity;

/**
 * Holds a target for a callback. Handed to a rewarded ad, whose target is the player's
 * InterstitialManager, it downloads the track once the reward is earned.
 */
public final class CallbackHolder {
    public final Object target;
    public CallbackHolder(Object target) { this.target = target; }

    public final void onUserEarnedReward() {
        PlayerActivity.downloadTrack((PlayerActivity) ((InterstitialManager) target).callback.activity);
    }
}
