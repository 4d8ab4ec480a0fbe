/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once, when the class loads, so
 * callers can test for null instead of catching errors.
 */
package internal;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Methods looked up once by reflection, null where the platform lacks them. */
public final class ReflectionCache {
    public static final Method removeOnCancel = findRemoveOnCancel();

    private static Method findRemoveOnCancel() {
        try {
            return ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable unused) {
            return null;
        }
    }
}
