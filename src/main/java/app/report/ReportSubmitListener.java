/*
 * Handles a submit click in a report bottom sheet: it reports the host fragment, clicks the host's
 * next button, shows a long toast with the report text, then dismisses the sheet.
 */
package app.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ReportSubmitListener implements View.OnClickListener {
    public final ConversationFragment host;

    public final Context context;

    public final TextView reportText;
    public final BottomSheetDialog dialog;

    public ReportSubmitListener(ConversationFragment conversationFragment, Context context, TextView reportView, BottomSheetDialog dialog) {
        this.host = conversationFragment;
        this.context = context;
        this.reportText = reportView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ConversationFragment.markReported(host);

        // performClick runs the next button's own click listener, so the host advances just as if
        // the user had tapped it.
        host.nextButton.performClick();

        // The text is read now, at click time, not when the listener was built.
        Toast.makeText(context,"Reported successfully!: " + reportText.getText().toString(),Toast.LENGTH_LONG).show();

        dialog.dismiss();
    }
}
