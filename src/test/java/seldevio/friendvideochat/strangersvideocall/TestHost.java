/*
 * Supplies host-side helpers for the tests, all as static calls: server() tries to start the
 * in-process server at most once, androidId() writes the id into the secure settings, and
 * waitFor() alternates idling the main looper with short sleeps until its condition holds.
 */
package seldevio.friendvideochat.strangersvideocall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/** The host's part for tests and the start: the app server, a device id, and a running main looper. */
public final class TestHost {
    /**
     * Set under the class lock whether or not the start succeeded, so no later call tries the port
     * again.
     */
    private static boolean serverStarted;

    /** Starts the app-server stand-in on the port of R.string.base_url, once per test process. */
    public static synchronized void server() {
        if (serverStarted) {
            return;
        }
        try {
            new AppServer().start(8089);
        } catch (IOException alreadyRunning) {
            // a server started by the start command answers instead
        }
        serverStarted = true;
    }

    /** A device has an ANDROID_ID; Robolectric has none until one is put. */
    public static void androidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Runs the main looper until the condition holds, as a device would while replies arrive. */
    public static void waitFor(BooleanSupplier condition) {
        // Each round runs all queued main-looper work, then checks the condition, then sleeps 20
        // ms so work from other threads can arrive; after 10 s the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }
}
