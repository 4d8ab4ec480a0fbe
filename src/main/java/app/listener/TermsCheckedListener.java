/*
 * Links a checkbox to the acceptpolicy flag in the activity's sharedPrefs and to an accept button,
 * in the same way as PolicyCheckedListener. Ticking the box stores true and enables the button
 * with the blue color; unticking it removes the key and disables the button with the gray color.
 */
package app.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final lognact activity;
    public final TextView acceptButton;

    public TermsCheckedListener(lognact activity, TextView acceptButton) {
        this.activity = activity;
        this.acceptButton = acceptButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor editor = activity.sharedPrefs.edit();
            editor.putBoolean("acceptpolicy", true);
            editor.apply();
            acceptButton.setEnabled(true);
            // Both branches change the enabled state and the color together, so the button's look
            // always matches whether it can be pressed.
            acceptButton.setBackgroundColor(activity.getResources().getColor(R.color.blue));
        } else {
            SharedPreferences.Editor editor = activity.sharedPrefs.edit();
            editor.remove("acceptpolicy");
            editor.apply();
            acceptButton.setEnabled(false);
            acceptButton.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        }
    }
}
