/*
 * Click handler that opens the StingAkt screen from the lognact activity; the calling activity is
 * not finished and stays on the back stack.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.StingAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class OpenSettingsListener implements View.OnClickListener {
    public final lognact activity;

    public OpenSettingsListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, StingAkt.class));
    }
}
