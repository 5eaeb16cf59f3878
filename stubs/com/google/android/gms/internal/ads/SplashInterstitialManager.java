// Stand-in for the ad SDK's splash ad manager: loadedAd holds the loaded ad (never filled here, only
// by a test's own call), callback the splash's callback.
package com.google.android.gms.internal.ads;

import callbacks.InterstitialCallback;

public class SplashInterstitialManager {
    public final int kind;
    public Object loadedAd;
    public InterstitialCallback callback;

    public SplashInterstitialManager(char unused, int kind) {
        this.kind = kind;
    }
}
