/*
 * Shared route for the "MAIN" path. Equality checks the class only and hashCode is fixed, so the
 * path plays no part in either.
 */
package app.navigation;

public final class MainRoute extends Route {
    public static final MainRoute instance = new MainRoute("MAIN");

    public MainRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -538234606;
    }

    @Override
    public final String toString() {
        return "Main";
    }
}
