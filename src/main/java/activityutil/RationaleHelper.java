/*
 * Thin static wrapper that asks AndroidX ActivityCompat whether this activity should explain why
 * it requests the given permission.
 */
package activityutil;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class RationaleHelper {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
