/*
 * Reacts to the end of playback by resetting the play button on whichever screen owns the player,
 * with kind choosing that screen.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import base.BaseActivity;

import com.jalrivio.blackpink.newwoman.NewWomanActivity;
import com.jalrivio.blackpink.newwoman.PlayerActivity;
import com.jalrivio.blackpink.newwoman.R;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;  public final BaseActivity target;
    public MediaCompletionListener(BaseActivity target, int what) { kind = what;  this.target = target; }


    @Override public final void onCompletion(MediaPlayer mp) {
        switch(kind) {
            // Kind 0 expects a NewWomanActivity target and every other kind expects a
            // PlayerActivity; a mismatched target throws ClassCastException.
            case 0: NewWomanActivity newWomanActivity = (NewWomanActivity) target;
                newWomanActivity.playButton.setImageResource( R.drawable.ic_play );
                // Also stops and hides the animation so it matches the idle play icon.
                newWomanActivity.animation.pauseAnimation(); newWomanActivity.animation.setVisibility( View.GONE );
            break;
            default: PlayerActivity player_activity = (PlayerActivity) target;
            player_activity.playButton.setImageResource( R.drawable.ic_play );
        }
    }
}
