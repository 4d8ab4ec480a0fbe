/*
 * Wraps the futures that DefaultExecutor schedules.
 */
package app.coroutines;

import java.util.concurrent.ScheduledFuture;

/** Handle of a scheduled task. Disposing it cancels the task if it has not run yet. */
public final class ScheduledFutureHandle implements DisposableHandle {
    public final ScheduledFuture<?> future;

    public ScheduledFutureHandle(ScheduledFuture<?> future) {
        this.future = future;
    }

    @Override
    public final void dispose() {
        // The false argument means a task that is already running is not interrupted; only tasks
        // still waiting are stopped.
        this.future.cancel(false);
    }
}
