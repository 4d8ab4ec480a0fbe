/*
 * AbstractCoroutine reads it and disposes it on completion when it is also a DisposableHandle.
 */
package app.coroutines;

/** Link from a coroutine to its parent. */
public interface ChildHandle {
    boolean isActive();

    ParentJob getParent();
}
