// Stand-in for the ad SDK's splash ad manager: f holds the loaded ad (never filled here, only by a
// test's own call), g the splash's callback.
package com.google.android.gms.internal.ads;

import callbacks.InterstitialCallback;

public class Rl {
    public final int kind;
    public Object f;
    public InterstitialCallback g;

    public Rl(char unused, int kind) {
        this.kind = kind;
    }
}
