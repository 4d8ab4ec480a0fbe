/*
 * A ChildHandle with no parent that only carries a disposable. AbstractCoroutine disposes it on
 * completion, which marks it inactive and disposes the wrapped handle, such as a scheduled
 * timeout.
 */
package app.coroutines;

/** Holds a handle to dispose when the coroutine completes, e.g. its timeout. */
public final class ChildHandleNode implements ChildHandle, DisposableHandle {
    public final DisposableHandle handle;
    private volatile boolean active = true;

    public ChildHandleNode(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final ParentJob getParent() {
        return null;
    }

    @Override
    public final void dispose() {
        this.active = false;
        this.handle.dispose();
    }
}
