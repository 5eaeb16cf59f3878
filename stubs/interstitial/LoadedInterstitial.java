// Stand-in for the ad SDK's interstitial ad: showing it tells its callback that it was dismissed.
package interstitial;

import android.app.Activity;

import callbacks.InterstitialCallback;

public class LoadedInterstitial {
    public final InterstitialCallback callback;

    public LoadedInterstitial(InterstitialCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdDismissedFullScreenContent();
    }
}
