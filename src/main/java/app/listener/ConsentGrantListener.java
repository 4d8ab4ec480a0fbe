/*
 * Records that the user granted consent, as the ConsentGranted flag in the private
 * GDPR_Preferences file, then closes the dialog that owns this button.
 */
package app.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class ConsentGrantListener implements DialogInterface.OnClickListener {
    public final lognact activity;

    public ConsentGrantListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("GDPR_Preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ConsentGranted", true);
        // apply writes to disk in the background, so the dialog closes without waiting for the
        // write.
        editor.apply();
        dialogInterface.dismiss();
    }
}
