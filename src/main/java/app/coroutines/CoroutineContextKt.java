/*
 * Chooses the place where delayed work is scheduled for a given context.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKt {

    /** The context's dispatcher when it is a {@link Delay}, otherwise {@link DefaultExecutor}. */
    public static final Delay getDelay(CoroutineContext coroutineContext) {
        // A dispatcher that is not a Delay, or no dispatcher at all (a null result), falls back to
        // the shared DefaultExecutor.
        CoroutineDispatcher dispatcher = coroutineContext.get(CoroutineDispatcher.Key.instance);
        if (dispatcher instanceof Delay) {
            return (Delay) dispatcher;
        }
        return DefaultExecutor.instance;
    }
}
