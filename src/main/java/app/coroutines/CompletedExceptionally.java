/*
 * AbstractCoroutine stores this as its state when it completes with a failure or a cancellation.
 */
package app.coroutines;

/** Result of a coroutine that ended with an exception. */
public final class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }
}
