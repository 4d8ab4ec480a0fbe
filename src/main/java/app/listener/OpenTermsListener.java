/*
 * View click handler that opens the TrmsCondtnAkt screen; unlike OpenTermsDialogListener it has no
 * dialog to close and leaves the calling activity in place.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.TrmsCondtnAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class OpenTermsListener implements View.OnClickListener {
    public final lognact activity;

    public OpenTermsListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, TrmsCondtnAkt.class));
    }
}
