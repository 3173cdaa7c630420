/*
 * Singleton destination for the "COVER" path. Equality depends on type alone, so every CoverRoute
 * equals every other whatever its path, with a matching constant hashCode.
 */
package app.navigation;

public final class CoverRoute extends Route {
    public static final CoverRoute instance = new CoverRoute("COVER");

    public CoverRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoverRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 485790590;
    }

    @Override
    public final String toString() {
        return "Cover";
    }
}
