/*
 * Ok handler for the report bottom sheet. It marks the conversation reported, simulates a press on
 * the next button, shows a long toast with the reason text and then dismisses the dialog.
 */
package app.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ReportDialogOkListener implements View.OnClickListener {

    public final ConversationFragment fragment;
    public final Context context;
    public final TextView reasonText;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        // The reason is read from reasonText at click time, so the toast shows whatever the view
        // holds when tapped.
        ConversationFragment.markReported(fragment);
        fragment.nextButton.performClick();
        Toast.makeText(context, "Reported successfully!: " + reasonText.getText().toString(), Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }

    public ReportDialogOkListener(ConversationFragment fragment, Context context, TextView reasonText, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.context = context;
        this.reasonText = reasonText;
        this.dialog = dialog;
    }
}
