/*
 * Submit handler for the report bottom sheet. It marks the conversation as reported, clicks the
 * fragment's next button, toasts the reason for a long duration and dismisses the dialog.
 */
package app.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ReportDialogSubmitListener implements View.OnClickListener {

    public final ConversationFragment fragment;
    public final Context context;
    public final TextView reasonText;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        // All four steps run in order on every click, and the dialog is closed only as the last
        // step.
        ConversationFragment.markReported(fragment);
        fragment.nextButton.performClick();
        Toast.makeText(context, "Reported successfully!: " + reasonText.getText().toString(), Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }

    public ReportDialogSubmitListener(ConversationFragment fragment, Context context, TextView reasonText, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.context = context;
        this.reasonText = reasonText;
        this.dialog = dialog;
    }
}
