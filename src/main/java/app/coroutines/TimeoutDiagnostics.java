/*
 * Supplies a timeout message through a single getter.
 */
package app.coroutines;

/**
 * A {@link Delay} that gives its own message for a timeout. A null message keeps the default one.
 */
public interface TimeoutDiagnostics {
    String getTimeoutMessage();
}
