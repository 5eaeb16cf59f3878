/*
 * Robolectric tests drive RingtoneActivity through its three set buttons, a refused setting, a
 * held interstitial, the delayed banner and the back-button warning. Before every test a fake
 * media content provider is registered under the "media" authority and maps the downloaded
 * song3.mp3 to row 42, so a successful set resolves to TRACK_ROW. Each test builds a fresh
 * activity with start(). set() clicks a button, runs the main looper one second ahead, and returns
 * the result dialog's title for the test to compare with a string resource.
 */
package com.jalrivio.blackpink.newwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import interstitial.LoadedInterstitial;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {

    /**
     * The expected default-sound URI: the external audio base plus the _id 42 that
     * MediaStoreProvider returns for the track.
     */
    private static final Uri TRACK_ROW = Uri.parse("content://media/external/audio/media/42");

    /** The media store's part: the downloaded track song3.mp3 is indexed as row 42. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row with _id 42 only when the first selection argument ends with
         * /Download/song3.mp3, and an empty cursor for any other path; args must hold at least one
         * element because args[0] is read without a check.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id"});
            if (args[0].endsWith("/Download/song3.mp3")) {
                rows.addRow(new Object[]{42});
            }
            return rows;
        }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        /**
         * insert, delete and update return null or 0 and store nothing, so the tests rely only on
         * the query answer.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Android refuses to change default sounds without the write-settings grant. */
    @Implements(RingtoneManager.class)
    public static class RefusingRingtoneManager {
        @Implementation
        protected static void setActualDefaultRingtoneUri(Context context, int type, Uri uri) {
            throw new SecurityException("no WRITE_SETTINGS");
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private RingtoneActivity start() {
        Intent intent = new Intent(application, RingtoneActivity.class)
                .putExtra("NO", "3").putExtra("TITLE", "Track").putExtra("URL", "u").putExtra("PREFIX", "song");
        // setup() takes the activity through create, start, resume and visible, so its views and
        // ad code have already run before a test clicks anything.
        return Robolectric.buildActivity(RingtoneActivity.class, intent).setup().get();
    }

    /** Clicks a set button, lets the info dialog's second pass, and returns the result dialog's text. */
    private String set(RingtoneActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The click must show resultDialog at once; the result dialog appears only after the
        // looper runs the delayed step.
        assertTrue(activity.resultDialog.isShowing());
        // Runs the main-looper tasks that fall due within one second; this is what closes
        // resultDialog and opens the result dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.resultDialog.isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        // The lottie_image check confirms that the latest dialog has the result layout and is not
        // some other dialog.
        assertNotNull(result.findViewById(R.id.lottie_image));
        return ((TextView) result.findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void eachButtonSetsItsOwnSoundToTheTrack() {
        RingtoneActivity activity = start();
        // Each row holds {button id, RingtoneManager type, expected success string}; all three
        // rows run on one activity, one after another.
        int[][] buttons = {
                {R.id.ringtone_button_set_notification, RingtoneManager.TYPE_NOTIFICATION, R.string.set_notification_success},
                {R.id.ringtone_button_set_ringtone, RingtoneManager.TYPE_RINGTONE, R.string.set_ringtone_success},
                {R.id.ringtone_button_set_alarm, RingtoneManager.TYPE_ALARM, R.string.set_alarm_success},
        };
        for (int[] button : buttons) {
            assertEquals(activity.getString(button[2]), set(activity, button[0]));
            // Reading the default back for that type shows the click wrote the track's row, not
            // only that a success message appeared.
            assertEquals(TRACK_ROW, RingtoneManager.getActualDefaultRingtoneUri(activity, button[1]));
        }
        // After the loop the latest dialog is the alarm result; its done button must dismiss it.
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(R.id.dialog_button_done).performClick();
        assertFalse(result.isShowing());
    }

    @Test
    @Config(shadows = RefusingRingtoneManager.class)
    public void refusedSettingShowsTheFailDialog() {
        RingtoneActivity activity = start();
        // With the shadow throwing, the same click flow must end with the set_fail title instead
        // of a success one.
        assertEquals(activity.getString(R.string.set_fail), set(activity, R.id.ringtone_button_set_ringtone));
    }

    @Test
    public void heldAdShowsAndItsDismissalOpensTheResult() {
        RingtoneActivity activity = start();
        // Planting a LoadedInterstitial built on the manager's own callback makes the activity
        // show it; the stub's show() reports dismissal at once, and that must open the result
        // dialog.
        activity.interstitialManager.loadedAd = new LoadedInterstitial(activity.interstitialManager.callback);
        assertEquals(activity.getString(R.string.set_alarm_success), set(activity, R.id.ringtone_button_set_alarm));
        // After the activity uses the held ad, it must clear loadedAd.
        assertNull(activity.interstitialManager.loadedAd);
    }

    @Test
    public void bannerLoadsOnceTheStoredDateHasPassed() {
        for (String date : new String[]{"2024-08-19 23:59:59", "2999-01-01 00:00:00"}) {
            // commit() writes synchronously, so the date is stored before start() reads it.
            application.getSharedPreferences("DELAY", Context.MODE_PRIVATE).edit().putString("FUTURE_DATE_STRING", date).commit();
            AdView banner = start().findViewById(R.id.adView);
            // Only the AdView stub's load sets request. A date already past must lead to a load,
            // and a far-future date must leave request null.
            assertEquals(date.startsWith("2024"), banner.request != null);
        }
    }

    @Test
    public void firstBackAsksAndLaterBacksLeave() {
        RingtoneActivity activity = start();
        // The first back tap must open a warning and must not finish the activity.
        activity.findViewById(R.id.back_btn).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertFalse(activity.isFinishing());

        warning.findViewById(R.id.dialog_button_done).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // leave must both dismiss the warning and finish the activity.
        warning.findViewById(R.id.dialog_button_leave).performClick();
        assertFalse(warning.isShowing());
        assertTrue(activity.isFinishing());

        // A new instance finishes on its first back press, so the record that the warning was
        // shown must outlive a single activity.
        RingtoneActivity later = start();
        later.onBackPressed();
        assertTrue(later.isFinishing());
    }
}
