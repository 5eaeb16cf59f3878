/*
 * Click listener that dismisses the dialog it was built with; onClick never reads the stored kind.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Kind 5: the result dialog's done button closes it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;  public final Dialog dialog;
    public DialogButtonListener(Dialog dialog, int what) { kind = what;  this.dialog = dialog; }

    @Override public final void onClick(View v) { dialog.dismiss(); }
}
