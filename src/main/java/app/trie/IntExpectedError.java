/*
 * Stateless Describable; the shared INSTANCE always returns the same fixed message.
 */
package app.trie;

public final class IntExpectedError implements Describable {
    public static final IntExpectedError INSTANCE = new IntExpectedError();

    @Override
    public final String message() {
        return "expected an Int value";
    }
}
