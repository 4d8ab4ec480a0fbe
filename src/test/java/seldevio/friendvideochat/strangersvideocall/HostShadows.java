/*
 * Robolectric shadows that make Activity.createPendingResult deliver results. The activity shadow
 * returns a broadcast PendingIntent and records its activity and request code in RESULTS. The
 * PendingIntent shadow, on send, looks that record up and calls onActivityResult on the activity
 * directly. PendingIntents with no record fall back to Robolectric's own send, so other
 * PendingIntents behave as before.
 */
package seldevio.friendvideochat.strangersvideocall;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part that Robolectric lacks: Activity.createPendingResult returns a PendingIntent whose
 * send(context, code, data) reaches the activity's onActivityResult(requestCode, code, data), as on a device.
 */
public final class HostShadows {
    /**
     * The map is keyed weakly on the PendingIntent, and each value is {activity, requestCode}.
     */
    static final Map<PendingIntent, Object[]> RESULTS = new WeakHashMap<>();

    @Implements(Activity.class)
    public static class ActivityResults extends ShadowActivity {
        @RealObject Activity activity;

        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            // The action carries the request code and the activity's identity hash, so different
            // codes or activities get separate PendingIntents. For example, code 7 on an activity
            // whose hash is 42 gives "result.7.42". FLAG_MUTABLE is added so send can fill in the
            // data intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, requestCode,
                    new Intent("result." + requestCode + "." + System.identityHashCode(activity)),
                    flags | PendingIntent.FLAG_MUTABLE);
            RESULTS.put(pendingIntent, new Object[]{activity, requestCode});
            return pendingIntent;
        }
    }

    @Implements(PendingIntent.class)
    public static class PendingResults extends ShadowPendingIntent {
        @RealObject PendingIntent pendingIntent;

        @Override
        @Implementation
        protected void send(Context context, int code, Intent intent) throws PendingIntent.CanceledException {
            // The shadow's real PendingIntent is the lookup key, the same object that
            // createPendingResult stored.
            Object[] target = RESULTS.get(pendingIntent);
            if (target == null) {
                super.send(context, code, intent);
                return;
            }
            // onActivityResult is protected, hence the reflection call. The stored Integer becomes
            // the request code, and the sent code becomes the result code.
            ReflectionHelpers.callInstanceMethod(Activity.class, target[0], "onActivityResult",
                    ClassParameter.from(int.class, target[1]), ClassParameter.from(int.class, code),
                    ClassParameter.from(Intent.class, intent));
        }
    }
}
