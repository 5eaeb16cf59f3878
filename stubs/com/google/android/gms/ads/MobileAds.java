// Stand-in for the ad network's SDK entry point (ads are not rebuilt here): initialising reports
// completion at once.
package com.google.android.gms.ads;

import android.content.Context;

import initialization.InitCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, InitCompleteListener listener) {
        // No InitializationStatus is passed, unlike the SDK's listener.
        listener.onInitializationComplete();
    }
}
