/*
 * Meant to be posted as a Runnable. The dialog is dismissed before finish, so its window is gone
 * before the activity is torn down.
 */
package app.listener;

import android.app.Activity;
import android.app.Dialog;

/**
 * Closes the loading dialog, then the screen that showed it.
 */
public final class DialogDismissTask implements Runnable {
    public final Activity activity;
    public final Dialog dialog;

    public DialogDismissTask(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        activity.finish();
    }
}
