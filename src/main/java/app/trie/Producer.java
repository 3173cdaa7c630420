/*
 * Callback that turns an existing Copyable, its text and a count into an Object.
 */
package app.trie;

public interface Producer {
    Object produce(Copyable existing, String repr, int count);
}
