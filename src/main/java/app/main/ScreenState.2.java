package app.main;

/**
 * Marker interface with no members; implementing it adds no obligations.
 */
public interface ScreenState {
}
