/*
 * It extends CancellationException, so code that handles cancellation also handles a timeout; the
 * coroutine field is transient and is lost when the exception is serialized.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

/** Thrown when a timed block runs out of time; coroutine is null when the block never ran. */
public final class CoroutineTimeoutException extends CancellationException {
    public final transient Job coroutine;

    public CoroutineTimeoutException(String message, Job coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
