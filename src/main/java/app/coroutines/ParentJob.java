package app.coroutines;

/** Job that other jobs can be attached to as children. */
public interface ParentJob extends Job {
}
