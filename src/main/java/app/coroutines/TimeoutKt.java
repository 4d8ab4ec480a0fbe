/*
 * Runs a suspending block under a deadline. A TimeoutCoroutine wraps the caller's continuation and
 * is itself scheduled as the delayed task on the context's Delay, and the returned handle is
 * stored as its parent handle. The block runs with that coroutine as both receiver and
 * continuation. A suspension is passed back as COROUTINE_SUSPENDED, while a direct result or a
 * throw is completed through the coroutine and then returned or rethrown.
 */
package app.coroutines;

import common.Symbols;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Runs a block in a coroutine that is cancelled after a given number of milliseconds.
 * A timeout that is not positive fails at once with a {@link CoroutineTimeoutException}.
 */
public final class TimeoutKt {

    public static final <T> Object withTimeout(
            long timeMillis,
            Function2<? super ContextProvider, ? super Continuation<? super T>, ?> block,
            Continuation<? super T> continuation) {
        if (timeMillis <= 0) {
            throw new CoroutineTimeoutException("Timed out immediately", null);
        }
        TimeoutCoroutine timeoutCoroutine = new TimeoutCoroutine(timeMillis, continuation);
        DisposableHandle delayHandle = CoroutineContextKt.getDelay(timeoutCoroutine.continuation.getContext()).scheduleResumeAfterDelay(timeoutCoroutine.timeMillis, timeoutCoroutine, timeoutCoroutine.context);
        timeoutCoroutine.setParentHandle(new ChildHandleNode(delayHandle));
        Object value;

        try {
            value = ((Function2) block).invoke(timeoutCoroutine, timeoutCoroutine);
        } catch (Throwable throwable) {
            // A synchronous throw becomes a completion value, so it goes through makeCompletion
            // like a normal result.
            value = new CompletedExceptionally(throwable);
        }
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (value != result) {
            Object completion = timeoutCoroutine.makeCompletion(value);
            // UNDEFINED leaves result as COROUTINE_SUSPENDED, so the caller waits for the
            // coroutine to finish.
            if (completion != Symbols.UNDEFINED) {
                if (completion instanceof CompletedExceptionally) {
                    Throwable cause = ((CompletedExceptionally) completion).cause;
                    // A failure that is not this coroutine's own timeout is rethrown unchanged; on
                    // its own timeout, the block's exception is rethrown instead if the block
                    // threw one.
                    if (!((cause instanceof CoroutineTimeoutException) && ((CoroutineTimeoutException) cause).coroutine == timeoutCoroutine)) {
                        throw sneakyThrow(cause);
                    }
                    if (value instanceof CompletedExceptionally) {
                        throw sneakyThrow(((CompletedExceptionally) value).cause);
                    }
                } else {
                    value = Symbols.unbox(completion);
                }
                result = value;
            }
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
