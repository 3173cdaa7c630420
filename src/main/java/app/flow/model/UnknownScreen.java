/*
 * ScreenKind whose shared INSTANCE is named UNKNOWN. Equals matches by class alone, and the
 * constant hashCode keeps hashing consistent, so any UnknownScreen equals INSTANCE.
 */
package app.flow.model;

public final class UnknownScreen extends ScreenKind {
    public static final UnknownScreen INSTANCE = new UnknownScreen("UNKNOWN");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof UnknownScreen;
        }
        return true;
    }

    public int hashCode() {
        return -1418061064;
    }

    public String toString() {
        return "Unknown";
    }

    public UnknownScreen(String name) {
        super(name);
    }
}
