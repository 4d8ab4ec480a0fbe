/*
 * Dialog button handler that opens the TrmsCondtnAkt screen and then closes the dialog the button
 * belongs to.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import seldevio.friendvideochat.strangersvideocall.aKt.TrmsCondtnAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class OpenTermsDialogListener implements DialogInterface.OnClickListener {
    public final lognact activity;

    public OpenTermsDialogListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog that delivered the click is passed in here, so no reference to it needs to be
        // stored.
        activity.startActivity(new Intent(activity, TrmsCondtnAkt.class));
        dialog.dismiss();
    }
}
