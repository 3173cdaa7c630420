/*
 * Single-method interface; message returns a description string, as IntExpectedError shows.
 */
package app.trie;

public interface Describable {
	String message();
}
