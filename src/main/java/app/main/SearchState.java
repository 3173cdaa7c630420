/*
 * Declares nothing; any class can implement it as a common type.
 */
package app.main;

public interface SearchState {
}
