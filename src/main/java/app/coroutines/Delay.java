package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/** Runs a task after a delay. */
public interface Delay {
    /** Runs the runnable after timeMillis. Disposing the returned handle cancels it. */
    DisposableHandle scheduleResumeAfterDelay(long timeMillis, Runnable runnable, CoroutineContext coroutineContext);
}
