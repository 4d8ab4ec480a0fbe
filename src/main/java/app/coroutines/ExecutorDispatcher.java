/*
 * Turns a plain Executor into a coroutine dispatcher that also supports delays. Tasks go straight
 * to the executor, and when the executor refuses one, the coroutine's Job is cancelled and the
 * task still runs through the unconfined dispatcher. Delays use the executor itself when it can
 * schedule, and DefaultExecutor otherwise. Closing shuts the executor down only when it is an
 * ExecutorService, and equality follows the identity of the wrapped executor.
 */
package app.coroutines;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import internal.ReflectionCache;
import kotlin.coroutines.CoroutineContext;

/**
 * Dispatcher that runs tasks on the given executor. Delays are scheduled on that executor when it
 * is a {@link ScheduledExecutorService}, otherwise on {@link DefaultExecutor}.
 */
public final class ExecutorDispatcher extends CoroutineDispatcher implements Delay {
    public final Executor executor;

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException rejectedExecutionException) {
            // A rejected task is not lost: the coroutine's Job is cancelled first, and then the
            // same runnable is still run through Dispatchers.unconfined.
            handleRejectedExecution(coroutineContext, rejectedExecutionException);
            Dispatchers.unconfined.dispatch(coroutineContext, runnable);
        }
    }

    /**
     * Wraps the rejection as the cause of a CancellationException and cancels the Job found in the
     * context; when the context holds no Job, nothing happens.
     */
    public final void handleRejectedExecution(
            CoroutineContext coroutineContext,
            RejectedExecutionException rejectedExecutionException) {
        CancellationException cancellationException =
                new CancellationException("The task was rejected");
        cancellationException.initCause(rejectedExecutionException);
        Job job = coroutineContext.get(Job.Key.instance);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    @Override
    public final DisposableHandle scheduleResumeAfterDelay(long timeMillis, Runnable runnable, CoroutineContext coroutineContext) {
        Executor executor = this.executor;
        ScheduledFuture future = null;
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        // Scheduling is tried only on a ScheduledExecutorService; a rejection there cancels the
        // Job and leaves future null.
        if (scheduledExecutorService != null) {
            try {
                future = scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException rejectedExecutionException) {
                handleRejectedExecution(coroutineContext, rejectedExecutionException);
            }
        }
        // Every case without a future falls back to DefaultExecutor's delay, whether the executor
        // cannot schedule or rejected the task.
        if (future != null) {
            return new ScheduledFutureHandle(future);
        }
        return DefaultExecutor.instance.scheduleResumeAfterDelay(timeMillis, runnable, coroutineContext);
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = null;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        }
        // Other executors are left running; only an ExecutorService gets shutdown called.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two dispatchers are equal only when they wrap the same executor instance, which matches
        // hashCode's use of identityHashCode.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ReflectionCache.removeOnCancel;
        try {
            ScheduledThreadPoolExecutor threadPoolExecutor = null;
            // Only a ScheduledThreadPoolExecutor gets the cached removeOnCancel method invoked
            // with TRUE, and only when that method is non-null; any throwable from the reflective
            // call is swallowed, so construction never fails at this step.
            if (executor instanceof ScheduledThreadPoolExecutor) {
                threadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            }
            if (threadPoolExecutor != null) {
                Method removeOnCancelMethod = ReflectionCache.removeOnCancel;
                if (removeOnCancelMethod != null) {
                    removeOnCancelMethod.invoke(threadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable unused) {
        }
    }
}
