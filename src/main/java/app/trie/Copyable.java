/*
 * Single-method interface whose copy method returns an Object.
 */
package app.trie;

public interface Copyable {
    Object copy();
}
