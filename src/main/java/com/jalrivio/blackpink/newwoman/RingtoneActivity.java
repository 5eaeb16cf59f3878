/*
 * Applies a track expected in the Download folder as the device ringtone, notification sound or
 * alarm, then reports the outcome in a dialog. onCreate reads the song number, title and file
 * prefix from the launching intent, loads a banner when AdManager allows it, and loads an
 * interstitial. It wires the back button and the three set buttons to RingtoneClickListener codes.
 * setAsDefaultSound finds or inserts the file's MediaStore row and hands its URI to
 * RingtoneManager for the chosen type. It then either shows a loaded interstitial, or starts a new
 * load and opens the result dialog directly. The first back press opens a one-time warning dialog
 * recorded in the RATE preferences; later presses go straight back.
 */
package com.jalrivio.blackpink.newwoman;

import adrequest.RequestBuilder;

import ads.AdManager;

import adsdk.BannerRequest;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.DismissListener;
import app.listeners.RingtoneClickListener;
import app.listeners.RingtoneDialogClickListener;

import base.BaseActivity;

import callbacks.InterstitialCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.InterstitialManager;

import dialogs.DialogButtonListener;

import interstitial.LoadedInterstitial;

import java.io.File;

public class RingtoneActivity extends BaseActivity {

    /**
     * Copied from the intent in onCreate; prefix and songNumber together name the mp3 read from
     * the Download folder.
     */
    public String songNumber, title, prefix;

    /**
     * Replaced with a new dialog on each openInfoDialog call.
     */
    public Dialog resultDialog;

    /**
     * Set by setAsDefaultSound from a string resource looked up by name, then passed to
     * showResultDialog; it keeps the last outcome text.
     */
    public String statusMessage;

    public InterstitialManager interstitialManager;

    @Override
    public final void onResume() {

        super.onResume();
    }

    @Override
    public final void onBackPressed() {

        // The isDialogShowed flag in the RATE preferences survives restarts, so the warning dialog
        // appears on the first back press ever and never again.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("RATE", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        boolean isDialogShowedBefore = sp.getBoolean("isDialogShowed", false);

        // First time only: the dialog is shown and the activity is not finished here; the leave
        // button's listener gets both this activity and the dialog.
        if (!isDialogShowedBefore) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            dialog.setContentView(R.layout.dialog_warning);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

            TextView no = dialog.findViewById(R.id.dialog_button_done);
            no.setOnClickListener(new RingtoneClickListener(this, 4));
            TextView yes = dialog.findViewById(R.id.dialog_button_leave);
            yes.setOnClickListener(new RingtoneDialogClickListener(this, dialog));

            // The flag is stored as soon as the dialog appears, not when a button is pressed, so
            // dismissing it still counts; commit writes synchronously.
            spe.putBoolean("isDialogShowed", true);
            spe.commit();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lets code outside this class run Activity's default back handling and skip the
     * warning-dialog override above; the private helper is needed because super can only be called
     * from inside the class.
     */
    public static void callSuperBackPressed(RingtoneActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ringtone);
        // As on the player screen, getExtras must be non-null, and each missing key falls back to
        // "1".
        Bundle b = getIntent().getExtras();

        songNumber = b.getString("NO", "1");
        title = b.getString("TITLE", "1");
        b.getString("URL", "1");
        prefix = b.getString("PREFIX", "1");

        new AdManager(getApplicationContext(), this);
        // The banner loads only when isBannerEnabled is true; the AdView is found through
        // AdManager.activity, which must already be an activity whose layout holds R.id.adView.
        if (AdManager.isBannerEnabled()) {
            Log.d("JUMP", "BANNER| CLASS LOADED.");
            AdView adView = AdManager.activity.findViewById(R.id.adView);
            RequestBuilder requestBuilder = new RequestBuilder(16);
            adView.load(new BannerRequest(requestBuilder));
            Log.d("JUMP", "BANNER SHOWED.");
        }

        // A regular, not rewarded, interstitial is loaded here; setAsDefaultSound later checks its
        // loadedAd.
        interstitialManager = new InterstitialManager(24, false);
        Log.d("JUMP", "INTER CALLBACK| CLASS LOADED.");
        interstitialManager.loadInterstitial();
        interstitialManager.callback = new InterstitialCallback(this);

        ImageView back = findViewById(R.id.back_btn);
        back.setOnClickListener(new RingtoneClickListener(this, 0));

        TextView text = findViewById(R.id.item_title);
        text.setText(title);

        // Codes 1, 2 and 3 bind the notification, ringtone and alarm buttons; code 0 above is the
        // back button.
        LinearLayout setNotification = findViewById(R.id.ringtone_button_set_notification);
        setNotification.setOnClickListener(new RingtoneClickListener(this, 1));

        LinearLayout setRingtone = findViewById(R.id.ringtone_button_set_ringtone);
        setRingtone.setOnClickListener(new RingtoneClickListener(this, 2));

        LinearLayout setAlarm = findViewById(R.id.ringtone_button_set_alarm);
        setAlarm.setOnClickListener(new RingtoneClickListener(this, 3));

    }

    /**
     * Builds a fresh cancelable info dialog each call, stores it in resultDialog and shows it;
     * outside code reaches it through showInfoDialog.
     */
    private void openInfoDialog() {
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setCancelable(true);
        resultDialog.setContentView(R.layout.dialog_info);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        resultDialog.setOnDismissListener(new DismissListener(2));
        resultDialog.show();
    }

    public static void showInfoDialog(RingtoneActivity activity) {
        activity.openInfoDialog();
    }

    /**
     * type must be RINGTONE, NOTIFICATION or ALARM; any other string sets nothing, leaves
     * statusMessage unchanged and still goes on to the ad step.
     */
    public static void setAsDefaultSound(RingtoneActivity activity, String type) {
        AudioManager mAudioManager = (AudioManager) activity.getSystemService(AUDIO_SERVICE);
        // This runs before the try block, so an exception here reaches the caller instead of the
        // FAIL dialog.
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // Prefix "PB" and songNumber "12" give <external storage>/Download/PB12.mp3, the same name
        // downloadTrack writes.
        File k = new File(Environment.getExternalStorageDirectory() + "/Download/" + activity.prefix + activity.songNumber + ".mp3");

        ContentValues values = new ContentValues();
        // getContentUriForPath picks the audio table from the path, while newUri is the fixed
        // external audio table used to build a URI from a row id.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        Uri newUri = Uri.parse("content://media/external/audio/media");
        // Below API 29 (Q), values holds a full row for a possible insert, with all three IS_
        // flags set so one row serves ringtone, notification and alarm; from Q on it stays empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, activity.prefix + " " + activity.songNumber);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            // File.length() is 0 when the file does not exist.
            values.put(MediaStore.MediaColumns.SIZE, k.length());
            values.put(MediaStore.Audio.Media.ARTIST, activity.getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        }

        // Looking the row up by its DATA path lets repeated calls reuse one MediaStore entry
        // instead of inserting a new one each time.
        Cursor cursor = activity.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()}, null);

        Uri setUri;
        if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
            String id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)) + "";
            setUri = Uri.withAppendedPath(newUri, id);  // <= if content is in the "External Storage"
            cursor.moveToNext();
        } else {
            setUri = activity.getContentResolver().insert(uri, values);
        }

        if (cursor != null) {
            cursor.close();
        }

        try {

            // Each case sets the system default for one type and loads its success text by
            // resource name; getIdentifier returns 0 for a missing name, getString(0) then throws,
            // and control lands in the FAIL branch.
            switch (type){
                case "RINGTONE":
                    // Changing the default sound needs the write-settings grant the player screen
                    // asks for; without it this call throws and the catch shows the FAIL dialog.
                    RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, setUri);
                    activity.statusMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_ringtone_success", "string", activity.getPackageName()));
                    break;
                case "NOTIFICATION":
                    RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, setUri);
                    activity.statusMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_notification_success", "string", activity.getPackageName()));
                    break;
                case "ALARM":
                    RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(), RingtoneManager.TYPE_ALARM, setUri);
                    activity.statusMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_alarm_success", "string", activity.getPackageName()));
                    break;
            }


            Log.d("JUMP", "INTER CALLBACK| IS LOADED FUNCTION.");
            // When an interstitial has loaded, it is shown and the result dialog is not opened
            // here; otherwise a new load starts and the result dialog opens at once.
            if (activity.interstitialManager.loadedAd != null) {
                Log.d("JUMP", "INTER CALLBACK| IS LOADED.");

                Log.d("JUMP", "INTER CALLBACK| SHOW FUNCTION.");
                LoadedInterstitial loadedAd = (LoadedInterstitial) activity.interstitialManager.loadedAd;
                if (loadedAd != null) {
                    // The ad is shown on AdManager.activity rather than on this activity directly.
                    loadedAd.show(AdManager.activity);
                    Log.d("JUMP", "INTER CALLBACK| SHOWED.");
                } else {
                    Log.d("JUMP", "INTER CALLBACK| NOT SHOW.");
                }
            } else {
                Log.d("JUMP", "INTER CALLBACK| IS NOT LOAD.");
                activity.interstitialManager.loadInterstitial();
                activity.showResultDialog(activity.statusMessage, "SUCCESS");
            }

        } catch (Throwable shit) {
            // Any Throwable from the block above, such as a settings failure or a missing string,
            // ends here with the set_fail text and the FAIL animation.
            activity.statusMessage = activity.getResources().getString(activity.getResources().getIdentifier("set_fail", "string", activity.getPackageName()));
            activity.showResultDialog(activity.statusMessage, "FAIL");
        }
    }

    /**
     * type picks the animation, SUCCESS or FAIL, and any other value sets none; the views are
     * filled after show(), which works because setContentView has already built them.
     */
    public final void showResultDialog(String message , String type) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_lottie);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnDismissListener(new DismissListener(1));
        dialog.show();

        LottieAnimationView lottie = dialog.findViewById(R.id.lottie_image);

        switch (type){
            case "SUCCESS":
                lottie.setAnimation(R.raw.success_anim);
                break;
            case "FAIL":
                lottie.setAnimation(R.raw.fail_anim);
                break;
        }

        TextView text = dialog.findViewById(R.id.dialog_title);
        text.setText(message);

        TextView done = dialog.findViewById(R.id.dialog_button_done);
        done.setOnClickListener(new DialogButtonListener(dialog, 5));
    }
}
