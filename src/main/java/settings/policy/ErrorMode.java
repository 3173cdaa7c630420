/*
 * Three error-handling levels, each carrying a lowercase text label.
 */
package settings.policy;

public enum ErrorMode {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");

    public final String label;

    ErrorMode(String str) {
        this.label = str;
    }
}
