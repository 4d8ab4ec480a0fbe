/*
 * Supplies a CoroutineContext; withTimeout hands its blocks a receiver of this type.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface ContextProvider {
    CoroutineContext getCoroutineContext();
}
