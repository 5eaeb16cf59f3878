/*
 * Robolectric tests of the player screen. start sets the write-settings app op, then launches the
 * player with four string extras (track 3, a title, a URL, prefix song) for a stream registered as
 * 60 seconds long. The player's permission checks see the op that allowWriteSettings sets, so a
 * test can grant write settings partway through. The cases are play/pause, leaving, sharing, the
 * permission chain, the download with and without a rewarded ad, and the download-complete sheet.
 */
package com.jalrivio.blackpink.newwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Process;
import android.provider.Settings;

import com.google.android.gms.internal.ads.RewardedInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static final String URL = "https://media.example/track3.mp3";

    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private void allowWriteSettings(boolean allowed) {
        shadowOf((AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), application.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private ActivityController<PlayerActivity> start(boolean canWriteSettings) {
        allowWriteSettings(canWriteSettings);
        // Prefix "song" and track "3" make the downloaded file name song3.mp3 that
        // assertTrackDownloaded expects.
        Intent intent = new Intent(application, PlayerActivity.class)
                .putExtra("NO", "3").putExtra("TITLE", "Track").putExtra("URL", URL).putExtra("PREFIX", "song");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    @Test
    public void playButtonPausesAndResumesTheStartedTrack() {
        PlayerActivity activity = start(true).get();
        // The player starts playing as soon as it is set up, so the first click pauses it.
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());

        activity.playButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());

        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void backReleasesThePlayerAndLeaves() {
        PlayerActivity activity = start(true).get();
        activity.findViewById(R.id.back_btn).performClick();

        // END is the shadow's state after release, so Back must release the player, not just pause
        // it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheAppLink() {
        PlayerActivity activity = start(true).get();
        // stop_btn acts as the share control here; the share intent sits inside the chooser's
        // EXTRA_INTENT.
        activity.findViewById(R.id.stop_btn).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storageAnswerAsksForWriteSettingsAndBothGrantsLightTheDownloadButton() {
        ActivityController<PlayerActivity> controller = start(false);
        PlayerActivity activity = controller.get();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.grantButton.getAlpha() < 1f);
        // With the grants missing, tapping the dimmed button opens no dialog.
        activity.grantButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Granting in the shadow first makes the launched request answer true. Idling the looper
        // delivers that answer to PermissionResultCallback, which asks for write settings again.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings intent targets this package through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        allowWriteSettings(true);
        // Cycling through pause and resume makes the screen check again; with both grants in
        // place, the button returns to full alpha and the all-granted flag is set.
        controller.pause().resume();
        assertEquals(1f, activity.grantButton.getAlpha(), 0f);
        assertTrue(activity.allPermissionsGranted);
    }

    private void assertTrackDownloaded() {
        // An empty Query matches every download, so exactly one must exist: the track URL saved
        // under Download as song3.mp3.
        Cursor downloads = ((DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertEquals(1, downloads.getCount());
        downloads.moveToFirst();
        assertEquals(URL, downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertTrue(downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("/Download/song3.mp3"));
    }

    @Test
    public void withNoAdTheLoadingDialogLeadsToTheDownload() {
        PlayerActivity activity = start(true).get();
        // With no ad loaded, the tap shows the loading dialog rather than the sheet.
        activity.grantButton.performClick();
        assertTrue(activity.progressDialog.isShowing());

        // Two seconds of looper time let the posted task close the dialog and start the download.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(activity.progressDialog.isShowing());
        assertTrackDownloaded();
    }

    @Test
    public void withAnAdTheSheetShowsItAndTheRewardDownloads() {
        PlayerActivity activity = start(true).get();
        // A loaded rewarded ad makes the tap show the first sheet; its close button dismisses the
        // sheet without downloading.
        activity.interstitialManager.loadedAd = new RewardedInterstitialAd(activity.interstitialManager.callback);
        activity.grantButton.performClick();
        assertTrue(activity.firstSheetDialog.isShowing());
        activity.firstSheetDialog.findViewById(R.id.dialog_button_close).performClick();
        assertFalse(activity.firstSheetDialog.isShowing());

        activity.grantButton.performClick();
        // The download button downloads without ever creating the progress dialog, and it consumes
        // the ad, leaving loadedAd null.
        activity.firstSheetDialog.findViewById(R.id.dialog_button_download).performClick();
        assertFalse(activity.firstSheetDialog.isShowing());
        assertNull(activity.progressDialog);
        assertTrackDownloaded();
        assertNull(activity.interstitialManager.loadedAd);
    }

    @Test
    public void finishedDownloadOpensTheSheetThatLeadsToTheRingtoneScreen() {
        PlayerActivity activity = start(true).get();
        // Any download-complete broadcast reaches the player's receiver, which shows the second
        // sheet.
        application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.secondSheetDialog.isShowing());
        activity.secondSheetDialog.findViewById(R.id.dialog_button_close).performClick();
        assertFalse(activity.secondSheetDialog.isShowing());

        activity.secondSheetDialog.show();
        // The set-ringtone button passes all four extras unchanged to RingtoneActivity.
        activity.secondSheetDialog.findViewById(R.id.dialog_button_set_ringtone).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("NO"));
        assertEquals("Track", intent.getStringExtra("TITLE"));
        assertEquals(URL, intent.getStringExtra("URL"));
        assertEquals("song", intent.getStringExtra("PREFIX"));
    }
}
