/*
 * Dismisses the dialog before leaving, so it is not still showing when the user comes back. The
 * store address is built from the running package name, so it follows whatever application id the
 * build has.
 */
package listener;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

/**
 * "Rate now" in the exit dialog: closes it and opens the app's store page.
 */
public final class RateDialogListener implements View.OnClickListener {
    public final lognact activity;
    public final Dialog dialog;

    public RateDialogListener(lognact activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
