/*
 * AbstractCoroutine registers itself under Key.instance, and cancel ends the job with the given
 * cause as its failure.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/** Context element of a running coroutine, which can be cancelled. */
public interface Job extends CoroutineContext.Element {
    void cancel(CancellationException cause);

    final class Key implements CoroutineContext.Key<Job> {
        public static final Key instance = new Key();
    }
}
