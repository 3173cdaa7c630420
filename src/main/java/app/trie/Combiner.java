/*
 * Callback that takes an existing and an incoming value and returns one combined value.
 */
package app.trie;

public interface Combiner {
    Object combine(Object existing, Object incoming);
}
