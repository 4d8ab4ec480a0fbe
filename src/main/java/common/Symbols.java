/*
 * Sentinels compared by identity. unbox turns the NULL marker back into null and returns every
 * other state unchanged, matching the way AbstractCoroutine stores states.
 */
package common;

/** Marker values in coroutine states. */
public final class Symbols {
    /** Returned when a completion was not taken by the caller. */
    public static final Object UNDEFINED = new Object();
    /** Stands for a null value in a state, where null itself means "not completed". */
    public static final Object NULL = new Object();

    public static Object unbox(Object state) {
        return state == NULL ? null : state;
    }
}
