/*
 * Route for "UNKNOWN". Any UnknownRoute equals any other regardless of path, and hashCode returns
 * one constant to match.
 */
package app.navigation;

public final class UnknownRoute extends Route {
    public static final UnknownRoute instance = new UnknownRoute("UNKNOWN");

    public UnknownRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1744967249;
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}
