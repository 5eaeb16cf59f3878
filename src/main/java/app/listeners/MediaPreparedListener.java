/*
 * Decides what happens once a MediaPlayer finishes preparing, with kind choosing between the two
 * screens that own a player.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import base.BaseActivity;

import com.jalrivio.blackpink.newwoman.NewWomanActivity;
import com.jalrivio.blackpink.newwoman.PlayerActivity;
import com.jalrivio.blackpink.newwoman.R;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;  public final BaseActivity target;
    public MediaPreparedListener(BaseActivity target, int what) { kind = what;  this.target = target; }


    @Override public final void onPrepared(MediaPlayer mediaPlayer) { switch(kind) { case 0:
        NewWomanActivity newWomanActivity = (NewWomanActivity) target;
        // This screen does not start playback on prepare; it only stops and hides the loading
        // animation.
        newWomanActivity.animation.pauseAnimation(); newWomanActivity.animation.setVisibility( View.GONE );
    break;

    default: PlayerActivity player_activity = (PlayerActivity) target;
            // The player screen starts playing immediately and shows the pause icon to match.
            player_activity.mediaPlayer.start();
            player_activity.playButton.setImageResource( R.drawable.ic_pause );
    } } }
