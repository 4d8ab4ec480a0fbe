// Stand-in for AndroidX FragmentManager: only keeps a fragment retained, through the framework.
package androidx.fragment.app;

public class FragmentManager {

    public void addRetainedFragment(Fragment fragment) {
        fragment.setRetainInstance(true);
    }
}
