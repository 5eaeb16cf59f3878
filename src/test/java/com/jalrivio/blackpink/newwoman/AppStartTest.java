/*
 * Robolectric tests of the launch path. launch checks that the manifest's launcher is
 * SplashActivity and runs it to resumed. Each test then advances the main looper by one second so
 * the splash's delayed step can run. The cases are: no ad held, a stop before that second passes,
 * and a held ad whose dismissal leads on.
 */
package com.jalrivio.blackpink.newwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.ads.SplashInterstitialManager;

import interstitial.LoadedInterstitial;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's start. launchReachesMainScreen is also the README's way to start the app: it does the
 * device's part and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the activity that the manifest names as launcher, as Android does. */
    private ActivityController<SplashActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the launcher entry from the manifest, so the assert
        // fails if another activity becomes the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible, so anything the splash posts
        // in those callbacks is already queued on the main looper.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /**
     * Depth-first walk that returns each TextView's text in brackets, in layout order. A
     * TextView's own children are not walked, and other leaf views add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder shown = new StringBuilder();
        // Testing instanceof in the loop condition makes a plain View end the loop at once and
        // return an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return shown.toString();
    }

    @Test
    public void launchReachesMainScreen() {
        SplashActivity splash = launch().get();
        // One second of main-looper time lets the delayed step run; with no ad held, it starts the
        // main screen and finishes the splash.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewWomanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The device's part: the song's stream answers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(splash.getString(R.string.song_url)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Building the main screen from the splash's own started intent reproduces the handoff
        // between the two screens.
        Activity main = Robolectric.buildActivity(NewWomanActivity.class, next).setup().get();
        System.out.println("Reached " + main.getClass().getSimpleName() + ", showing " + texts(main.getWindow().getDecorView()));
    }

    @Test
    public void stopBeforeTheSecondKeepsTheSplashUntilTheUserReturns() {
        ActivityController<SplashActivity> controller = launch();
        // Stopping before the second passes keeps the splash in place, as the two asserts below
        // require.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());

        // Bringing the splash back to resumed lets the step run again, so one more second starts
        // the main screen.
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(NewWomanActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heldSplashAdShowsAndItsDismissalOpensMainScreen() {
        SplashActivity splash = launch().get();
        boolean[] shown = {false};
        SplashInterstitialManager manager = splash.splashRunnable.manager;
        // An anonymous LoadedInterstitial, built on the manager's own callback, is put in place
        // before the second passes, so the splash shows it. The assertions after it need the real
        // show to reach the dismissal callback that opens the main screen.
        manager.loadedAd = new LoadedInterstitial(manager.callback) {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
                super.show(activity);
            }
        };
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(shown[0]);
        assertEquals(NewWomanActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
