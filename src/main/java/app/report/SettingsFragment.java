/*
 * Shows the app's preferences, loaded from R.xml.preferences when the fragment is created, and
 * removes the padding of the built-in preference list.
 */
package app.report;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import seldevio.friendvideochat.strangersvideocall.R;

public final class SettingsFragment extends PreferenceFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // When the superclass supplies no view, null is returned as is; otherwise the
        // android.R.id.list child has all its padding set to zero.
        if (view == null) {
            return null;
        }
        view.findViewById(android.R.id.list).setPadding(0, 0, 0, 0);
        return view;
    }
}
