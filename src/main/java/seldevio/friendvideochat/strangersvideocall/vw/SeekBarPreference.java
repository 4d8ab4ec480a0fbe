/*
 * Builds its view as a vertical LinearLayout holding the standard preference row with a SeekBar
 * below it, and keeps its value as the preference's persisted int. onSetInitialValue seeds the
 * summary and the store, onBindView moves the bar to the stored value, and onProgressChanged
 * writes user moves back once the change listeners accept them.
 */
package seldevio.friendvideochat.strangersvideocall.vw;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * An int preference set with a seek bar from 0 to android:max; its summary is the value.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    public final int max;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the max attribute in the android namespace on the XML element; 100 when it is
        // absent.
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads android:defaultValue as an int, with 0 when it is missing.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // Uses the stored value when restoring, otherwise the XML default. Persisting the default
        // puts it in the store from the first display.
        int value = restorePersistedValue ? getPersistedInt(0) : (Integer) defaultValue;
        setSummary(String.valueOf(value));
        persistInt(value);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Child 0 is the normal title and summary row and child 1 is the bar; onBindView relies on
        // that order.
        layout.addView(super.onCreateView(parent));
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(max);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar);
        return layout;
    }

    @Override
    protected void onBindView(View view) {
        // After the base binding, child 1 is the SeekBar added in onCreateView; it is set to the
        // stored value, or 0 when none is stored.
        super.onBindView(view);
        ((SeekBar) ((ViewGroup) view).getChildAt(1)).setProgress(getPersistedInt(0));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The summary first: a listener may store another value at once and show that.
        if (fromUser && callChangeListener(progress)) {
            setSummary(String.valueOf(progress));
            // Only user moves that the change listeners accept are stored. The setProgress call in
            // onBindView arrives with fromUser false and writes nothing.
            persistInt(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
