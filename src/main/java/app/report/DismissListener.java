package app.report;

import android.view.View;

import com.google.android.material.bottomsheet.a_2;

/**
 * Closes the given dialog on any click; the clicked view is ignored.
 */
public final class DismissListener implements View.OnClickListener {
    public final a_2 dialog;

    public DismissListener(a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
