// Stand-in for the ad SDK's rewarded interstitial ad: showing it grants the reward to its listener, then tells
// its callback that it was dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import callbacks.CallbackHolder;
import callbacks.InterstitialCallback;

public class RewardedInterstitialAd {
    public final InterstitialCallback callback;

    public RewardedInterstitialAd(InterstitialCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, CallbackHolder listener) {
        listener.onUserEarnedReward();
        callback.onAdDismissedFullScreenContent();
    }
}
