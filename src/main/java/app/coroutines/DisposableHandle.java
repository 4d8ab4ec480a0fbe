/*
 * A single release action, which ScheduledFutureHandle and ChildHandleNode implement.
 */
package app.coroutines;

public interface DisposableHandle {
    void dispose();
}
