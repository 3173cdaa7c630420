package app.main;

/**
 * Has no members, so any class can implement it without changes.
 */
public interface PlayerState {
}
