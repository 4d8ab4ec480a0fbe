// Stand-in for AndroidX Fragment: the framework Fragment, whose lifecycle calls the short-named hooks the app overrides.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    public boolean C; // retain instance
    public boolean D; // retain set while no FragmentManager held it
    public boolean G; // the base hook ran
    public FragmentManager t;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H(savedInstanceState);
        if (D) {
            // Attached now: hand the retain setting to the framework.
            D = false;
            setRetainInstance(C);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        R();
    }

    @Override
    public void onStop() {
        super.onStop();
        S();
    }

    public void H(Bundle savedInstanceState) {
        G = true;
    }

    public void R() {
        G = true;
    }

    public void S() {
        G = true;
    }

    public void m0() {
        C = true;
        if (t != null) {
            t.b(this);
        } else {
            D = true;
        }
    }

    public boolean A() {
        return isAdded();
    }

    public Activity j() {
        return getActivity();
    }
}
