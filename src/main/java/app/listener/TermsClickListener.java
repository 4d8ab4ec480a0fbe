/*
 * Holds the SrchAkt only to build an explicit intent to TrmsCondtnAkt. No extras or flags are
 * passed, so the terms screen opens in the same task.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.TrmsCondtnAkt;

/**
 * Opens the terms screen from the search screen, which stays on the back stack.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final SrchAkt activity;

    public TermsClickListener(SrchAkt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, TrmsCondtnAkt.class));
    }
}
