/*
 * Runnable that closes the ringtone screen's result dialog, then sets the sound as default: as the
 * notification sound for kind 28, and as the ringtone for any other kind.
 */
package delayed;

import app.listeners.RingtoneClickListener;

import com.jalrivio.blackpink.newwoman.RingtoneActivity;

/**
 * Kind 28 sets the notification sound, kind 29 the ringtone, after dismissing the info dialog.
 */
public final class PendingAction implements Runnable {
    public final int kind;  public final RingtoneClickListener base;
    public PendingAction(RingtoneClickListener base, int what) { kind = what;  this.base = base; }

    @Override public final void run() {
        base.activity.resultDialog.dismiss();
        RingtoneActivity.setAsDefaultSound(base.activity, kind == 28 ? "NOTIFICATION" : "RINGTONE");
    }
}
