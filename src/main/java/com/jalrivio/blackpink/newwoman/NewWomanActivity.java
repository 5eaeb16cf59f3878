/*
 * Builds the main screen in onCreate: a full-screen window, a MediaPlayer that prepares the song
 * URL asynchronously, a reusable menu dialog, and click listeners. All click listeners are one
 * NewWomanClickListener class told apart by a kind number: privacy 0, notices 1, play 2, menu 3,
 * rate 4, more apps 5, player 6, share 7. The prepared and completion listeners work through the
 * public fields here (mediaPlayer, playButton, animation) to swap the play/pause image and show or
 * hide the animation, as the screen's test shows. onDestroy releases the player.
 */
package com.jalrivio.blackpink.newwoman;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.listeners.MediaCompletionListener;
import app.listeners.MediaPreparedListener;
import app.listeners.NewWomanClickListener;

import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;

/**
 * Main screen: streams the song, plays and pauses it from its button, and opens the menu dialog and
 * the player screen.
 */
public class NewWomanActivity extends BaseActivity {

    public String prefix;

    public MediaPlayer mediaPlayer;

    public ImageView playButton;

    // Plays from the layout while the song loads, and again while it plays.
    public LottieAnimationView animation;

    public Dialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_woman);
        prefix = getString(R.string.prefix);

        animation = findViewById(R.id.animation);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Both media listeners are attached before prepareAsync, so preparation and completion are
        // reported to this screen through kind 0.
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 0));
        try {
            mediaPlayer.setDataSource(getString(R.string.song_url));
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 0));
            // prepareAsync returns at once; the song is playable only after the prepared listener
            // runs, which under the test's 100 ms preparation delay is 100 ms later.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        playButton = findViewById(R.id.play_btn);
        playButton.setOnClickListener(new NewWomanClickListener(this, 2));

        findViewById(R.id.player_btn).setOnClickListener(new NewWomanClickListener(this, 6));

        // The dialog is built once and reused: the menu button shows it, and each entry closes it
        // before firing its intent.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_menu);
        dialog.findViewById(R.id.menu_privacy).setOnClickListener(new NewWomanClickListener(this, 0));
        dialog.findViewById(R.id.menu_notices).setOnClickListener(new NewWomanClickListener(this, 1));
        dialog.findViewById(R.id.menu_rate).setOnClickListener(new NewWomanClickListener(this, 4));
        dialog.findViewById(R.id.menu_more_apps).setOnClickListener(new NewWomanClickListener(this, 5));
        dialog.findViewById(R.id.menu_share).setOnClickListener(new NewWomanClickListener(this, 7));

        findViewById(R.id.menu_btn).setOnClickListener(new NewWomanClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        if (mediaPlayer != null) {
            // release frees the native player; the object must not be used after this.
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
