/*
 * Sets lognact.gender to 1 and unchecks femaleRadio; the clicked radio checks itself, so between
 * the two listeners exactly one radio stays selected.
 */
package listener;

import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

/**
 * Male radio: gender 1, and the female radio unchecked.
 */
public final class GenderMaleListener implements View.OnClickListener {
    public final lognact activity;

    public GenderMaleListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gender = 1;
        activity.femaleRadio.setChecked(false);
    }
}
