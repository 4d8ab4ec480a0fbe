/*
 * A coroutine that is also the timeout task itself. When its scheduled delay fires, run cancels it
 * with a CoroutineTimeoutException that names this coroutine, and withTimeout checks that name to
 * tell its own timeout apart from other failures.
 */
package app.coroutines;

import internal.AbstractCoroutine;
import kotlin.coroutines.Continuation;

public final class TimeoutCoroutine<U, T extends U> extends AbstractCoroutine<T> implements Runnable {
    public final long timeMillis;

    @Override
    public final void run() {
        long timeMillis = this.timeMillis;
        Delay delay = CoroutineContextKt.getDelay(context);
        TimeoutDiagnostics diagnostics = null;
        if (delay instanceof TimeoutDiagnostics) {
            diagnostics = (TimeoutDiagnostics) delay;
        }
        String message = null;
        if (diagnostics != null) {
            message = diagnostics.getTimeoutMessage();
        }
        // Without a diagnostic message, the text is built from the timeout, so 1500 gives "Timed
        // out waiting for 1500 ms".
        if (message == null) {
            message = "Timed out waiting for " + timeMillis + " ms";
        }
        cancelCoroutine(new CoroutineTimeoutException(message, this));
    }

    public TimeoutCoroutine(long timeMillis, Continuation<? super U> continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = timeMillis;
    }

    @Override
    public final String toStringInternal() {
        return super.toStringInternal() + "(timeMillis=" + this.timeMillis + ")";
    }
}
