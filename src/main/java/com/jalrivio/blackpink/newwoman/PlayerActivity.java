/*
 * Streams one track in a full-screen player, offers a bottom sheet to download it, and checks
 * storage and system-settings write access. onCreate reads the song number, title, URL and file
 * prefix from the launching intent and prepares a MediaPlayer asynchronously from that URL. It
 * builds two bottom sheets and wires each button to a PlayerClickListener carrying this activity
 * and an int code. Below API 33 a missing storage grant is requested through permissionLauncher;
 * otherwise the write-settings screen is opened. onResume re-reads both grants into the flags and
 * raises grantButton to full opacity once both hold. downloadReceiver is registered in onCreate
 * and unregistered in onDestroy, so those two calls stay paired.
 */
package com.jalrivio.blackpink.newwoman;

import activityutil.RationaleHelper;

import ads.AdManager;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.DismissListener;
import app.listeners.MediaCompletionListener;
import app.listeners.MediaPreparedListener;
import app.listeners.PlayerClickListener;

import base.BaseActivity;

import callbacks.InterstitialCallback;

import com.google.android.gms.internal.ads.InterstitialManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.VersionHelper;

import contextutil.PermissionHelper;

import dialogs.SheetDialog;

import java.io.IOException;

import receivers.DownloadReceiver;

import results.PermissionResultCallback;

import runnables.ActivityTask;

public class PlayerActivity extends BaseActivity {

    public static final int defaultValue = 0;

    /**
     * Copied from the intent's NO, TITLE, URL and PREFIX extras in onCreate, each falling back to
     * "1"; prefix + songNumber + ".mp3" names the downloaded file.
     */
    public String songNumber, title, url, prefix;

    /**
     * Registered for download-complete broadcasts in onCreate and unregistered in onDestroy.
     */
    public final DownloadReceiver downloadReceiver = new DownloadReceiver(this, 7);

    public long playbackPosition = 0;

    public MediaPlayer mediaPlayer;

    public ImageView playButton;

    public SheetDialog firstSheetDialog, secondSheetDialog;

    // PERMISSION CONTROL
    public boolean storagePermissionGranted = false, writeSettingsGranted = false, allPermissionsGranted = false;
    /**
     * The three flags above are only ever set to true, never back to false, so a grant seen once
     * stays recorded for the life of the activity.
     */
    public ImageView grantButton;
    // FINAL
    public final ActivityResultLauncher permissionLauncher;

    /**
     * Replaced by a new Dialog on each showLoadingDialog call.
     */
    public Dialog progressDialog;

    public InterstitialManager interstitialManager;

    /**
     * The launcher must be registered while the activity is being constructed, before it reaches
     * STARTED, and permissionLauncher is final, so it can only be assigned here.
     */
    public PlayerActivity() {
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        PermissionResultCallback permissionCallback = new PermissionResultCallback(this);
        // The key joins a fixed prefix with a counter that advances on each registration, so
        // launchers in one activity get distinct keys.
        permissionLauncher = activityResultRegistry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(), this, permissionContract, permissionCallback);
    }

    /**
     * Shows a cancelable, untitled progress dialog, keeps it in activity.progressDialog, and posts
     * an ActivityTask built with code 27 to run 2000 ms later.
     */
    public static void showLoadingDialog(PlayerActivity activity) {
        activity.progressDialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView, or the window throws.
        activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setContentView(R.layout.dialog_progressbar);
        // A transparent window background leaves only the layout's own shapes visible, without the
        // default dialog frame.
        activity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        activity.progressDialog.setOnDismissListener(new DismissListener(0));
        activity.progressDialog.show();

        // A no-argument Handler binds to the calling thread's Looper, so this method must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(
                new ActivityTask(activity, 27), 2000);

    }

    /**
     * DownloadManager fetches the track into the public Download folder as <prefix><songNumber>.mp3,
     * the file that RingtoneActivity.setAsDefaultSound reads; downloadReceiver hears when it is done.
     */
    public static void downloadTrack(PlayerActivity activity) {
        // DownloadManager.Request accepts only http and https URIs and throws for any other
        // scheme, so activity.url must be one of those.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(activity.url));
        request.setTitle(activity.title);
        // The system notification stays visible while downloading and remains after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // With prefix "PB" and songNumber "12" the file lands at Download/PB12.mp3; with both
        // extras missing it becomes 11.mp3.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.prefix + activity.songNumber + ".mp3");
        ((DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is set in both the flags and the mask, so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with at least one; each missing key then falls back to "1".
        Bundle b = getIntent().getExtras();
        songNumber = b.getString("NO", "1");
        title = b.getString("TITLE", "1");
        url = b.getString("URL", "1");
        prefix = b.getString("PREFIX", "1");

        // The filter matches every download-complete broadcast, not only downloads enqueued by
        // downloadTrack; RECEIVER_EXPORTED lets the system's DownloadManager deliver it.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);

        new AdManager(getApplicationContext(), this);
        Log.d("JUMP", "NATIVE| CLASS LOADED.");

        interstitialManager = new InterstitialManager(25, false);
        interstitialManager.loadRewardedInterstitial();
        interstitialManager.callback = new InterstitialCallback(this);

        TextView text_player = findViewById(R.id.text_player);
        text_player.setText(title);
        // If the layout gives this view marquee ellipsizing, being selected is what makes a long
        // title scroll.
        text_player.setSelected(true);

        ImageView buttonBack = findViewById(R.id.back_btn);
        buttonBack.setOnClickListener(new PlayerClickListener(this, 1));

        mediaPlayer = new MediaPlayer();
        // The stream type only takes effect if it is set before preparing, so it comes ahead of
        // prepareAsync.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // Set audio stream type
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 1));
        // If setDataSource throws an IOException, the error is only printed; the prepared listener
        // is never attached and prepareAsync never runs.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 1));
            // Returns at once; MediaPreparedListener is called when the stream is ready, which is
            // why it is attached before this call.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        playButton=findViewById(R.id.play_btn);
        playButton.setOnClickListener(new PlayerClickListener(this, 2));

        ImageView stopButton = findViewById(R.id.stop_btn);
        stopButton.setOnClickListener(new PlayerClickListener(this, 3));

        // Create the bottom sheet dialog
        View shareBottomsheet = getLayoutInflater().inflate(R.layout.bottomsheet_player_download, null);
        firstSheetDialog = new SheetDialog(this);
        firstSheetDialog.setContentView(shareBottomsheet);
        // The returned behavior is discarded, but from() throws if the parent has no
        // BottomSheetBehavior; the parent exists only after setContentView, since the view was
        // inflated with no root.
        BottomSheetBehavior.from((View) shareBottomsheet.getParent());


        TextView download_mp3 = shareBottomsheet.findViewById(R.id.dialog_button_download);
        TextView close_download = shareBottomsheet.findViewById(R.id.dialog_button_close);

        download_mp3.setOnClickListener(new PlayerClickListener(this, 5));
        close_download.setOnClickListener(new PlayerClickListener(this, 6));

        // Create the animation
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full 360-degree turn every 18000 ms, restarted forever with linear timing around the
        // view's center (0.5, 0.5 of itself), gives a steady 20 degrees per second.
        rotateAnimation.setDuration(18000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Apply the animation to the ImageView
        ImageView imageView = findViewById(R.id.disk_image);
        // With no start time set, the animation begins on the view's first draw, so attaching it
        // here is enough to start the spin.
        imageView.setAnimation(rotateAnimation);

        // Create the download bottom sheet dialog
        View playerBottomSheet = getLayoutInflater().inflate(R.layout.bottomsheet_downloaded, null);
        secondSheetDialog = new SheetDialog(this);
        secondSheetDialog.setContentView(playerBottomSheet);
        BottomSheetBehavior.from((View) playerBottomSheet.getParent());

        // These lookups go through the dialog rather than the inflated view; that works only
        // because setContentView has already attached playerBottomSheet.
        TextView ringtone_dialog_button_set_ringtone = secondSheetDialog.findViewById(R.id.dialog_button_set_ringtone);
        TextView ringtone_dialog_button_close = secondSheetDialog.findViewById(R.id.dialog_button_close);

        ringtone_dialog_button_set_ringtone.setOnClickListener(new PlayerClickListener(this, 7));
        ringtone_dialog_button_close.setOnClickListener(new PlayerClickListener(this, 0));


        grantButton = findViewById(R.id.done_btn);
        grantButton.setOnClickListener(new PlayerClickListener(this, 4));
        //Check Permission

        Log.d("IRIN-PERMISSION", "Check");
        // Below API 33 a missing WRITE_EXTERNAL_STORAGE grant is requested through
        // permissionLauncher; on API 33 and later, or when it is already granted, the flow goes
        // straight to the write-settings check.
        if (PermissionHelper.checkPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

            // Both branches launch the same request and differ only in the logged word: Rationale
            // when the system says to show one, Request otherwise.
            if ((VersionHelper.isAtLeastT() || !TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    && RationaleHelper.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.d("IRIN-PERMISSION", "Rationale");
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                Log.d("IRIN-PERMISSION", "Request");
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            Log.d("IRIN-PERMISSION", "Granted");
            requestWriteSettings();
        }
    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, so this relies on
        // onCreate having reached its registerReceiver call.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Releasing before the default back handling stops the audio at once, rather than waiting
        // for onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onBackPressed();
    }

    /**
     * Opens the system screen for letting this package modify system settings, but only while
     * canWrite reports no grant; nothing is returned here, and onResume reads the outcome when the
     * user comes back.
     */
    public final void requestWriteSettings() {
        if (!Settings.System.canWrite(this)) {
            // The package: URI points the settings screen at this app; FLAG_ACTIVITY_NEW_TASK
            // starts it in its own task.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    .setData(Uri.parse("package:" + getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On API 33 and later the storage grant counts as held without a check, matching the skip
        // in onCreate.
        if (PermissionHelper.checkPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermissionGranted = true;
        }

        if (Settings.System.canWrite(this)) {
            writeSettingsGranted = true;
        }

        // Example: with storage granted but write settings off, the button keeps the layout's
        // alpha; after the user allows write settings and returns, both flags are true, so alpha
        // becomes 1.0 and allPermissionsGranted is set.
        if (storagePermissionGranted && writeSettingsGranted) {
            grantButton.setAlpha(1.0f);
            allPermissionsGranted = true;
        }
    }
}
