/*
 * Sets lognact.gender to 0 and unchecks maleRadio; the clicked radio checks itself, so between the
 * two listeners exactly one radio stays selected.
 */
package listener;

import android.view.View;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

/**
 * Female radio: gender 0, and the male radio unchecked.
 */
public final class GenderFemaleListener implements View.OnClickListener {
    public final lognact activity;

    public GenderFemaleListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gender = 0;
        activity.maleRadio.setChecked(false);
    }
}
