/*
 * ScreenKind whose shared INSTANCE is named DEBUG. Any DebugScreen equals any other, and the
 * constant hashCode keeps hashed collections consistent with that rule.
 */
package app.flow.model;

public final class DebugScreen extends ScreenKind {
    public static final DebugScreen INSTANCE = new DebugScreen("DEBUG");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof DebugScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1881987201;
    }

    public String toString() {
        return "Debug";
    }

    public DebugScreen(String name) {
        super(name);
    }
}
