/*
 * Base of a coroutine that is both its own Job and the continuation of the block it runs. Its
 * state moves once, from null to a final value, by compare-and-set. Whichever of resumeWith,
 * cancel or a direct makeCompletion call gets there first decides the outcome, and the later calls
 * do nothing. On completion the parent handle is disposed, and resumeWith and cancelCoroutine pass
 * the outcome on to the waiting continuation.
 */
package internal;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import app.coroutines.ChildHandle;
import app.coroutines.CompletedExceptionally;
import app.coroutines.ContextProvider;
import app.coroutines.DisposableHandle;
import app.coroutines.Job;
import common.Symbols;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine that completes once, with the block's result or a cancellation. It resumes the caller
 * unless the caller takes the result from makeCompletion itself.
 */
public abstract class AbstractCoroutine<T> extends AbstractCoroutineContextElement implements Job, Continuation<T>, ContextProvider {
    // The caller's context with this coroutine as its Job.
    public final CoroutineContext context;
    /**
     * The caller waiting for this coroutine's result; it is resumed at most once.
     */
    public final Continuation<? super T> continuation;
    // null while active, then the final state: the value (Symbols.NULL for null) or CompletedExceptionally.
    private final AtomicReference<Object> state = new AtomicReference<>();
    /**
     * Must be set before completion to be disposed, because makeCompletion reads it only once,
     * after it wins.
     */
    private volatile ChildHandle parentHandle;

    public AbstractCoroutine(CoroutineContext parentContext, Continuation<? super T> continuation) {
        super(Job.Key.instance);
        this.context = parentContext.plus(this);
        this.continuation = continuation;
    }

    public final void setParentHandle(ChildHandle parentHandle) {
        this.parentHandle = parentHandle;
    }

    // Returns the final state, or Symbols.UNDEFINED when the coroutine had already completed.
    public final Object makeCompletion(Object proposedUpdate) {
        // Null results are boxed as Symbols.NULL because null in state means the coroutine is
        // still active. For example, a block that returns null stores NULL, makeCompletion returns
        // NULL, and Symbols.unbox turns it back into null.
        Object update = proposedUpdate == null ? Symbols.NULL : proposedUpdate;
        // Only the first completion wins. A cancel after the result, or a second resume, returns
        // UNDEFINED and changes nothing.
        if (!this.state.compareAndSet(null, update)) {
            return Symbols.UNDEFINED;
        }
        ChildHandle handle = this.parentHandle;
        // Only disposable handles such as ChildHandleNode are released, which for example cancels
        // a pending timeout task.
        if (handle instanceof DisposableHandle) {
            ((DisposableHandle) handle).dispose();
        }
        return update;
    }

    public final void cancelCoroutine(Throwable cause) {
        // The caller is resumed with the failure only when this call is the one that completed the
        // coroutine.
        if (makeCompletion(new CompletedExceptionally(cause)) != Symbols.UNDEFINED) {
            this.continuation.resumeWith(ResultKt.createFailure(cause));
        }
    }

    @Override
    public final void cancel(CancellationException cause) {
        cancelCoroutine(cause);
    }

    // The block's result after it suspended.
    @Override
    public final void resumeWith(Object result) {
        // A failed Result is stored as CompletedExceptionally, while the caller still receives the
        // original Result object.
        Object update = result instanceof Result.Failure ? new CompletedExceptionally(((Result.Failure) result).exception) : result;
        if (makeCompletion(update) != Symbols.UNDEFINED) {
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    public String toStringInternal() {
        return getClass().getSimpleName();
    }

    @Override
    public final String toString() {
        // Gives the class name plus the identity hash in hex; for example, a hash of 255 prints as
        // @ff.
        return toStringInternal() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
