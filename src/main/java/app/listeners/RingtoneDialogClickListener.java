package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalrivio.blackpink.newwoman.RingtoneActivity;

public final class RingtoneDialogClickListener implements View.OnClickListener {
    public final RingtoneActivity activity;  public final Dialog dialog;
    public RingtoneDialogClickListener(RingtoneActivity activity, Dialog dialog) { this.activity = activity; this.dialog = dialog; }


    /**
     * Dismissing first keeps the dialog from outliving the activity that callSuperBackPressed leaves.
     */
    @Override public final void onClick(View v) { dialog.dismiss();  RingtoneActivity.callSuperBackPressed(activity); }
}
