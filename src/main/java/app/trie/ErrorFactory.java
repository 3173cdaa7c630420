/*
 * Base holding an optional Integer code and a label; subclasses build a Describable from a key,
 * its text and two offsets.
 */
package app.trie;

public abstract class ErrorFactory {
    public final Integer code;
    public final String label;

    public ErrorFactory(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public abstract Describable create(Copyable key, String repr, int currentOffset, int originalOffset);
}
