/*
 * Entry point of the start button. When acceptpolicy is already stored, it starts sign-in straight
 * away; otherwise it shows a dialog with the bundled terms page, a checkbox and an accept button.
 * The checkbox, through PolicyCheckedListener, stores the flag and enables the button; the button,
 * through AgreeClickListener, closes the dialog and starts sign-in.
 */
package app.listener;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class PolicyClickListener implements View.OnClickListener {
    public final lognact activity;

    public PolicyClickListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getBoolean returns a primitive that is boxed here; the default of false sends first-time
        // users to the dialog.
        Boolean policy = activity.sharedPrefs.getBoolean("acceptpolicy", false);
        if (policy) {
            activity.startButton.setClickable(false);
            // On API 23 and later, sign-in starts only when lognact.hasPermissions reports true;
            // older versions start it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (lognact.hasPermissions(activity)) {
                    activity.startSignIn();
                }
            } else {
                activity.startSignIn();
            }
        } else {
            Dialog dialog = new Dialog(activity, R.style.UploadDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.policy_dialog_layout);
            dialog.show();

            WebView textView = dialog.findViewById(R.id.webview);
            CheckBox checkBox = dialog.findViewById(R.id.cv_check);
            TextView acceptButton = dialog.findViewById(R.id.tv_agree);

            textView.loadUrl("file:///android_asset/termsandcondition.html");

            // Accept stays disabled until the checkbox is ticked.
            acceptButton.setEnabled(false);
            checkBox.setOnCheckedChangeListener(new PolicyCheckedListener(activity, acceptButton));
            acceptButton.setOnClickListener(new AgreeClickListener(activity, dialog));
        }
    }
}
