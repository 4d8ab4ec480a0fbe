// Stand-in for AndroidX Fragment: the framework Fragment, whose onResume and onStop call the short-named hooks the app overrides.
package androidx.fragment.app;

import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    public boolean mRetainInstance;
    public boolean mRetainInstanceChangedWhileDetached;
    public boolean mCalled;
    public FragmentManager mFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mRetainInstanceChangedWhileDetached) {
            // Attached now: hand the retain setting to the framework.
            mRetainInstanceChangedWhileDetached = false;
            setRetainInstance(mRetainInstance);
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

    public void R() {
        mCalled = true;
    }

    public void S() {
        mCalled = true;
    }
}
