/*
 * Shared route for "SETTINGS". Equality is by type alone, so even a SettingsRoute built with
 * another path equals this one, and hashCode is a fixed value.
 */
package app.navigation;

public final class SettingsRoute extends Route {
    public static final SettingsRoute instance = new SettingsRoute("SETTINGS");

    public SettingsRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -65826052;
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
