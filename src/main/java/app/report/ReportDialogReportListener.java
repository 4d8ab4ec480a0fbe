/*
 * Report-button handler for the bottom sheet. It records the report on the conversation fragment,
 * presses its next button, toasts the selected reason for a long duration and closes the dialog.
 */
package app.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ReportDialogReportListener implements View.OnClickListener {

    public final ConversationFragment fragment;
    public final Context context;
    public final TextView reasonText;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed only after the toast is built from reasonText, so the view is
        // still available when it is read.
        ConversationFragment.markReported(fragment);
        fragment.nextButton.performClick();
        Toast.makeText(context, "Reported successfully!: " + reasonText.getText().toString(), Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }

    public ReportDialogReportListener(ConversationFragment fragment, Context context, TextView reasonText, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.context = context;
        this.reasonText = reasonText;
        this.dialog = dialog;
    }
}
