/*
 * Serves as the fallback Delay. One shared instance wraps a scheduled pool with a single thread,
 * and each scheduled task comes back as a handle whose dispose cancels it.
 */
package app.coroutines;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

/** Delay used when the context has none: one daemon thread that runs the delayed tasks. */
public final class DefaultExecutor implements Delay {
    public static final DefaultExecutor instance = new DefaultExecutor();

    /**
     * The thread is a daemon, so pending delays never keep the JVM from exiting.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private DefaultExecutor() {
        // Cancelled tasks leave the queue at once instead of staying there until their time comes.
        this.executor.setRemoveOnCancelPolicy(true);
    }

    @Override
    public final DisposableHandle scheduleResumeAfterDelay(long timeMillis, Runnable runnable, CoroutineContext coroutineContext) {
        // The context is ignored; every task runs on the single DefaultExecutor thread.
        return new ScheduledFutureHandle(this.executor.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS));
    }
}
