/*
 * Reports whether the device runs API level 33 (Tiramisu) or later.
 */
package compat;

import android.os.Build;

public final class VersionHelper {
    public static boolean isAtLeastT() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU; }
}
