/*
 * A child handle that always reports itself inactive and simply returns the parent job it was
 * built with.
 */
package app.coroutines;

public final class PassiveParentHandle implements ChildHandle {
    public final ParentJob parentJob;

    public PassiveParentHandle(ParentJob parentJob) {
        this.parentJob = parentJob;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final ParentJob getParent() {
        return this.parentJob;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
