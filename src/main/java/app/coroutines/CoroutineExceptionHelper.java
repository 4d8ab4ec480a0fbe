package app.coroutines;

import common.ExceptionHandling;
import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineExceptionHelper {

    /**
     * Passes the exception to the {@link CoroutineExceptionHandler} of the context. Without such a
     * handler, or when it fails, the exception goes to the common exception handling.
     */
    public static final void handleUncaughtException(CoroutineContext coroutineContext, Throwable throwable) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = coroutineContext.get(CoroutineExceptionHandler.Key.instance);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(throwable);
                return;
            }
        } catch (Throwable new_exception) {
            // If the handler rethrew the same exception, it passes on unwrapped. Otherwise the
            // handler's failure is wrapped, with the original attached as suppressed.
            if (throwable != new_exception) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", new_exception);
                ExceptionsKt.addSuppressed(runtimeException, throwable);
                throwable = runtimeException;
            }
            // Either way, common handling receives exactly one throwable.
            ExceptionHandling.handleCoroutineException(coroutineContext, throwable);
            return;
        }
        // Reached when the context has no handler or the handler returned normally.
        ExceptionHandling.handleCoroutineException(coroutineContext, throwable);
    }
}
