/*
 * Shared route for the "EXPLORE" path.
 */
package app.navigation;

public final class ExploreRoute extends Route {
    public static final ExploreRoute instance = new ExploreRoute("EXPLORE");

    public ExploreRoute(String path) {
        super(path);
    }

    /**
     * True for any ExploreRoute instance, since the path is never compared; hashCode is a constant
     * so it stays consistent with this.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 720659610;
    }

    @Override
    public final String toString() {
        return "Explore";
    }
}
