/*
 * Checked exception that carries only a message string.
 */
package app.trie;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
