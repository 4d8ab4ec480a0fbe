/*
 * Base for fragments that refresh a toolbar. Each instance is retained across configuration
 * changes and owns a handler that forwards messages only while the fragment is usable. Subclasses
 * provide updateToolbar.
 */
package app.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public abstract class ToolbarFragment extends Fragment {

    public SafeHandler handler;

    public abstract void updateToolbar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        handler = new SafeHandler(this);
        super.onCreate(savedInstanceState);
    }

    // Delivers messages only while the fragment is still alive and attached.
    public static final class SafeHandler extends Handler {

        /**
         * Held weakly, so queued messages do not keep a destroyed fragment in memory.
         */
        public WeakReference fragmentRef;

        public SafeHandler(Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void dispatchMessage(Message message) {
            Fragment fragment = (Fragment) fragmentRef.get();
            // A collected fragment drops the message silently, and one that is detached or has no
            // activity drops it with a log line.
            if (fragment != null) {
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    super.dispatchMessage(message);
                } else {
                    Log.d("BesTolBarFrgment", "Fragment under destroying");
                }
            }
        }
    }
}
