package events;

/**
 * Marks the search screen, the one that waits for a stranger. It declares no members.
 */
public interface SearchListener {
}
