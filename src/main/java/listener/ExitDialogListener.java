/*
 * Dismisses the dialog before finishing lognact, so the dialog's window closes while its activity
 * is still alive.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

/**
 * "No, Exit" in the exit dialog: closes it and leaves the login screen.
 */
public final class ExitDialogListener implements View.OnClickListener {
    public final lognact activity;
    public final Dialog dialog;

    public ExitDialogListener(lognact activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
