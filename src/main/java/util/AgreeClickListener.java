/*
 * Holds no state, so one instance can serve any dialog; the button index is ignored and the dialog
 * is only dismissed.
 */
package util;

import android.content.DialogInterface;

/**
 * Agree button of the privacy policy dialog: closes it.
 */
public final class AgreeClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
