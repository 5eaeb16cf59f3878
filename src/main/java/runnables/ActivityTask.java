/*
 * Runnable that dismisses the player's progress dialog and then downloads the track;
 * progressDialog must already exist when it runs.
 */
package runnables;

import com.jalrivio.blackpink.newwoman.PlayerActivity;

/**
 * Kind 27: closes the player's loading dialog and downloads the track.
 */
public final class ActivityTask implements Runnable {
    public final int kind;  public final PlayerActivity activity;
    public ActivityTask(PlayerActivity activity, int what) { kind = what;  this.activity = activity; }

    @Override public final void run() {
        activity.progressDialog.dismiss();
        PlayerActivity.downloadTrack(activity);
    }
}
