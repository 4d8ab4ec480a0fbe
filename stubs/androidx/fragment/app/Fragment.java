// Stand-in for AndroidX Fragment: the framework Fragment, with the retain fields the app sets itself.
package androidx.fragment.app;

import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    public boolean mRetainInstance;
    public boolean mRetainInstanceChangedWhileDetached;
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
}
