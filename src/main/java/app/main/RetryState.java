/*
 * Empty marker interface; it has no members to implement.
 */
package app.main;

public interface RetryState {
}
