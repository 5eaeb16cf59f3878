/*
 * A Material BottomSheetDialog subclass that adds only a context constructor.
 */
package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public SheetDialog(Context context) { super(context); }
}
