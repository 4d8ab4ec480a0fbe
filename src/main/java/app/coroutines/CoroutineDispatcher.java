/*
 * Subclasses implement dispatch. Every dispatcher uses the same Key, so combining contexts makes a
 * later dispatcher replace an earlier one, and CoroutineContextKt checks the one found for Delay.
 */
package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** Context element that decides where the tasks of a coroutine run. */
public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement {

    public CoroutineDispatcher() {
        super(Key.instance);
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    /**
     * Does nothing by default.
     */
    public void close() {
    }

    public static final class Key implements CoroutineContext.Key<CoroutineDispatcher> {
        public static final Key instance = new Key();
    }
}
