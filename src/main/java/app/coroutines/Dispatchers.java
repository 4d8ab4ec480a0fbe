/*
 * Holds the unconfined dispatcher, which runs each task synchronously on the calling thread
 * without queueing it.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class Dispatchers {
    /** Runs each task at once, on the thread that dispatches it. */
    public static final CoroutineDispatcher unconfined = new CoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
            runnable.run();
        }
    };
}
