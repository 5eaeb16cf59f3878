/*
 * Receives the storage-permission launcher's answer, logs it, and always moves on to the player's
 * write-settings step, whether the answer is true, false or null.
 */
package results;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.jalrivio.blackpink.newwoman.PlayerActivity;

/**
 * Once the storage request is answered, the player moves on to the write-settings grant.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final PlayerActivity activity;
    public PermissionResultCallback(PlayerActivity activity) { this.activity = activity; }

    @Override public final void onActivityResult(Boolean granted) {
        Log.d("IRIN-PERMISSION", "Storage granted: " + granted);
        activity.requestWriteSettings();
    }
}
