/*
 * Reads the manager's loadedAd when it runs, not when it is posted, so an ad that finishes loading
 * during the splash delay is still shown.
 */
package runnables;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.internal.ads.SplashInterstitialManager;
import com.jalrivio.blackpink.newwoman.NewWomanActivity;
import com.jalrivio.blackpink.newwoman.SplashActivity;

import interstitial.LoadedInterstitial;

/**
 * The splash's delayed step (kind 10): shows the splash ad when one is held, and otherwise opens
 * the main screen and leaves the splash. With an ad, the splash's InterstitialCallback moves on.
 */
public final class SplashTask implements Runnable {
    public final int kind;  public final SplashActivity activity;  public final SplashInterstitialManager manager;
    public SplashTask(SplashActivity activity, SplashInterstitialManager manager, int what, boolean unused) { kind = what;  this.activity = activity;  this.manager = manager; }

    @Override public final void run() {
        // loadedAd has a general type and must be a LoadedInterstitial here; its show receives the
        // splash as the host screen.
        if (manager.loadedAd != null) { Log.d("JUMP", "INTER SPLASH| SHOW.");  ((LoadedInterstitial) manager.loadedAd).show(activity);
        } else { Log.d("JUMP", "INTER SPLASH| IS NOT LOAD.");
            // Finishing right after starting keeps the splash off the back stack.
            activity.startActivity(new Intent(activity, NewWomanActivity.class));  activity.finish();
        }
    }
}
