/*
 * Serves as a dialog dismissal callback whose every kind falls through without acting, so
 * dismissing a dialog that uses it has no further effect.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public DismissListener(int what) { kind = what; }

    @Override public final void onDismiss(DialogInterface dialogInterface) {
        switch(kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
