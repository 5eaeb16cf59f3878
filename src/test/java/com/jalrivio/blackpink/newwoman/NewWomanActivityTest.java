/*
 * Robolectric tests of the main screen. setUp registers the song URL with a 5000 ms duration and a
 * 100 ms preparation delay, then builds the activity. The tests follow loading, play, pause and
 * completion, then each menu entry's intent and the player button's extras.
 */
package com.jalrivio.blackpink.newwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NewWomanActivityTest {

    private NewWomanActivity activity;

    @Before
    public void setUp() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.song_url);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 100));
        activity = Robolectric.buildActivity(NewWomanActivity.class).setup().get();
        // The drawable is marked visible before any play, because the later isAnimating checks
        // read its state.
        activity.animation.getDrawable().setVisible(true, false);
    }

    private int buttonImage() {
        // getCreatedFromResId gives the drawable resource the button shows, so the checks compare
        // it with R.drawable ids.
        return shadowOf(activity.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void songLoadsPlaysPausesAndCompletes() {
        assertEquals(View.VISIBLE, activity.animation.getVisibility());
        // 100 ms equals the preparation delay, so the prepared callback runs: the loading
        // animation hides and nothing plays yet.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.animation.getVisibility());
        assertFalse(activity.mediaPlayer.isPlaying());

        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, buttonImage());
        assertEquals(View.VISIBLE, activity.animation.getVisibility());
        assertTrue(activity.animation.isAnimating());

        activity.playButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, buttonImage());
        assertEquals(View.GONE, activity.animation.getVisibility());

        // Playing again and advancing 5 seconds, the full registered duration, lets the song
        // complete. Completion restores the play image and stops and hides the animation.
        activity.playButton.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, buttonImage());
        assertEquals(View.GONE, activity.animation.getVisibility());
        assertFalse(activity.animation.isAnimating());
    }

    @Test
    public void eachMenuEntryCancelsTheMenuAndFiresItsIntent() {
        // The rate entry targets the app's own store page, built from its package name.
        String store = "market://details?id=" + activity.getPackageName();
        // Each row holds the entry's view id, the expected data URI and the expected target
        // package; null means the intent names no package.
        Object[][] entries = {
                {R.id.menu_privacy, "https://privacypolicy.appstudio.example/apps/?i=newwoman", null},
                {R.id.menu_notices, "https://thirdparty.appstudio.example/apps/?i=newwoman", null},
                {R.id.menu_rate, store, "com.android.vending"},
                {R.id.menu_more_apps, "market://search?q=pub:App+Studio", "com.android.vending"},
        };
        for (Object[] entry : entries) {
            Intent intent = choose((Integer) entry[0]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(entry[1], intent.getDataString());
            assertEquals(entry[2], intent.getPackage());
        }

        // Share goes through a chooser, so the share intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = choose(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the menu, taps one entry, checks that the dialog closed, and returns the intent the
     * activity started. Every call reuses the same dialog.
     */
    private Intent choose(int entry) {
        activity.findViewById(R.id.menu_btn).performClick();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(entry).performClick();
        assertFalse(activity.dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playerButtonOpensThePlayerWithTheSong() {
        activity.findViewById(R.id.player_btn).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // All extras are strings, including the track number.
        assertEquals("1", intent.getStringExtra("NO"));
        assertEquals("New Woman", intent.getStringExtra("TITLE"));
        assertEquals(activity.getString(R.string.song_url), intent.getStringExtra("URL"));
        assertEquals("newwoman", intent.getStringExtra("PREFIX"));
    }
}
