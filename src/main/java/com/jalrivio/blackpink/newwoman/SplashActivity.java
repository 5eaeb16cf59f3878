/*
 * Shows the launch screen while it sets up ads and stored ad counters, then hands off to a
 * SplashTask after a one-second delay. onCreate builds an AdManager and installs request settings
 * with an empty test-device list in AdsConfigStore under its lock. It then starts MobileAds
 * initialization, resets the ADS counters, seeds a DELAY preference once, and creates a
 * SplashInterstitialManager with this activity's InterstitialCallback. onStop cancels the pending
 * task and onRestart posts it again, so leaving and returning restarts the wait.
 */
package com.jalrivio.blackpink.newwoman;

import adconfig.AdsConfigStore;

import ads.AdManager;

import adsdk.RequestSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import base.BaseActivity;

import callbacks.InterstitialCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.SplashInterstitialManager;

import initialization.InitCompleteListener;

import java.util.ArrayList;
import java.util.List;

import runnables.SplashTask;

public class SplashActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public Handler handler;
    public SplashTask splashRunnable;
    public AdManager adManager;

    @Override
    public final void onStop() {
        super.onStop();
        // handler is always set in onCreate, which runs before onStop; removing the task keeps it
        // from firing while the screen is hidden.
        handler.removeCallbacks(splashRunnable);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        handler.postDelayed(splashRunnable, 1000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Splash Init

        adManager = new AdManager(getApplicationContext(), this);

        List<String> testDeviceIds = new ArrayList<>();

        RequestSettings configuration =
                new RequestSettings(1, testDeviceIds);

        // Swap in the new request settings under the store's lock
        AdsConfigStore configStore = AdsConfigStore.getInstance();
        synchronized (configStore.lock) {
            configStore.requestSettings = configuration;
        }

        // Initialization completes in the background and reports to InitCompleteListener; the code
        // below does not wait for it.
        MobileAds.initialize(AdManager.context, new InitCompleteListener());

        Context context = AdManager.context;
        SharedPreferences ads = context.getApplicationContext().getSharedPreferences("ADS", MODE_PRIVATE);
        SharedPreferences.Editor editor = ads.edit();

        // inter_space_count and inter_space copy AdManager's static values, while the exit pair is
        // reset to 0 and 1 on every launch.
        editor.putInt("inter_space_count", AdManager.interSpaceCount);
        editor.putInt("inter_space", AdManager.interSpace);
        editor.putInt("inter_exit_count", 0);
        editor.putInt("inter_exit", 1);
        editor.commit();

        SharedPreferences delay = AdManager.context.getSharedPreferences("DELAY", MODE_PRIVATE);
        // The DELAY value is written only when absent, which reads as "0", so later launches keep
        // the stored value.
        if (delay.getString("FUTURE_DATE_STRING", "0").equals("0")) {
            SharedPreferences.Editor delayEditor = delay.edit();
            delayEditor.putString("FUTURE_DATE_STRING", "2024-08-19 23:59:59");
            delayEditor.commit();
        }

        SplashInterstitialManager interstitialManager = new SplashInterstitialManager('\0', 26);
        Log.d("JUMP", "INTER SPLASH| "+"CLASS LOADED.");
        interstitialManager.callback = new InterstitialCallback(this);

        handler = new Handler();
        splashRunnable = new SplashTask(this, interstitialManager, 10, false);
        // This fires 1000 ms after onCreate, or after onRestart when onStop removed it first.
        handler.postDelayed(splashRunnable, 1000);

    }
}
