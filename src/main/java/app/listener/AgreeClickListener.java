/*
 * Handles the agree button of the policy dialog: it closes the dialog, disables the start button
 * and starts sign-in, subject to a permission check on API 23 and later.
 */
package app.listener;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class AgreeClickListener implements View.OnClickListener {
    public final lognact activity;
    public final Dialog dialog;

    public AgreeClickListener(lognact activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Disabling the start button keeps a second sign-in from starting while this one runs.
        activity.startButton.setClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lognact.hasPermissions(activity)) {
                activity.startSignIn();
            }
        } else {
            activity.startSignIn();
        }
    }
}
