/*
 * Passes a coroutine failure straight to the current thread's uncaught-exception handler, without
 * consulting the context argument.
 */
package common;

import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandling {

    /**
     * Last stop of an uncaught coroutine exception: the current thread's uncaught-exception handler.
     */
    public static void handleCoroutineException(CoroutineContext coroutineContext, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
