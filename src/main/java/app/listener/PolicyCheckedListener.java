/*
 * Ties the policy checkbox to the stored acceptpolicy flag and to the accept button. Checking the
 * box stores the flag and enables the button in blue; unchecking removes the flag and disables the
 * button in gray. PolicyClickListener reads the same flag to skip the dialog on later clicks.
 */
package app.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class PolicyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final lognact activity;
    public final TextView acceptButton;

    public PolicyCheckedListener(lognact activity, TextView acceptButton) {
        this.activity = activity;
        this.acceptButton = acceptButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor editor = activity.sharedPrefs.edit();
            // The flag is saved as soon as the box is ticked, before the user presses accept.
            editor.putBoolean("acceptpolicy", true);
            editor.apply();
            acceptButton.setEnabled(true);
            acceptButton.setBackgroundColor(activity.getResources().getColor(R.color.blue));
        } else {
            SharedPreferences.Editor editor = activity.sharedPrefs.edit();
            // Removing the key, rather than storing false, still reads as false through
            // getBoolean's default.
            editor.remove("acceptpolicy");
            editor.apply();
            acceptButton.setEnabled(false);
            acceptButton.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        }
    }
}
