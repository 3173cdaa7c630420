package app.main;

/**
 * Declares no members, so any class can implement it without adding methods.
 */
public interface ScreenStateListener {
}
