// Stand-in for the ad SDK's full-screen ad manager. No ad is ever filled: loadInterstitial() and
// loadRewardedInterstitial() leave loadedAd null. Only a test's own call puts a stand-in ad into it.
package com.google.android.gms.internal.ads;

import callbacks.InterstitialCallback;

public class InterstitialManager {
    public final int kind;
    /** The loaded ad, or null. */
    public Object loadedAd;
    /** The screen's callback for when its ad is dismissed. */
    public InterstitialCallback callback;

    public InterstitialManager(int kind, boolean unused) {
        this.kind = kind;
    }

    public void loadInterstitial() {
        loadedAd = null;
    }

    public void loadRewardedInterstitial() {
        loadedAd = null;
    }
}
