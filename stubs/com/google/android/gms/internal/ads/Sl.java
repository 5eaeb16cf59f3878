// Stand-in for the ad SDK's full-screen ad manager. No ad is ever filled: t() (interstitial) and
// v() (rewarded) leave f null. Only a test's own call puts a stand-in ad into f.
package com.google.android.gms.internal.ads;

import callbacks.InterstitialCallback;

public class Sl {
    public final int kind;
    /** The loaded ad, or null. */
    public Object f;
    /** The screen's callback for when its ad is dismissed. */
    public InterstitialCallback g;

    public Sl(int kind, boolean unused) {
        this.kind = kind;
    }

    public void t() {
        f = null;
    }

    public void v() {
        f = null;
    }
}
