/*
 * ScreenKind whose shared INSTANCE is named SETTINGS. Equality depends only on the class, and the
 * constant hashCode agrees, so every SettingsScreen instance is interchangeable.
 */
package app.flow.model;

public final class SettingsScreen extends ScreenKind {
    public static final SettingsScreen INSTANCE = new SettingsScreen("SETTINGS");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SettingsScreen;
        }
        return true;
    }

    public int hashCode() {
        return 664544053;
    }

    public String toString() {
        return "Settings";
    }

    public SettingsScreen(String name) {
        super(name);
    }
}
