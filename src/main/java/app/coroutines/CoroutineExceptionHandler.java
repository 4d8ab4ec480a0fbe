/*
 * A context element that is found through Key.instance; implementations receive each uncaught
 * exception in handleException.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/** Context element that receives the exceptions no one else catches. */
public interface CoroutineExceptionHandler extends CoroutineContext.Element {
    void handleException(Throwable exception);

    final class Key implements CoroutineContext.Key<CoroutineExceptionHandler> {
        public static final Key instance = new Key();
    }
}
