/*
 * Broadcast receiver that holds a PlayerActivity; every broadcast it receives shows that player's
 * second bottom sheet, whatever the intent's action and whichever download finished.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrivio.blackpink.newwoman.PlayerActivity;

/**
 * Kind 7: when DownloadManager reports the download complete, the player opens its downloaded
 * sheet.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final int kind;  public final PlayerActivity activity;
    public DownloadReceiver(PlayerActivity activity, int what) { kind = what;  this.activity = activity; }

    @Override public final void onReceive(Context context, Intent intent) {
        activity.secondSheetDialog.show();
    }
}
