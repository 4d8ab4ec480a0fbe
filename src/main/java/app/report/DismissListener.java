/*
 * Closes the bottom sheet dialog given at construction whenever the view it listens to is clicked.
 */
package app.report;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
