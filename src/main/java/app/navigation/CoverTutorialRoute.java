/*
 * One shared route for "COVER_TUTORIAL". equals accepts any CoverTutorialRoute, even one built
 * with another path, and hashCode returns one fixed value to match. toString gives the name
 * without the underscore.
 */
package app.navigation;

public final class CoverTutorialRoute extends Route {
    public static final CoverTutorialRoute instance = new CoverTutorialRoute("COVER_TUTORIAL");

    public CoverTutorialRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoverTutorialRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1035977980;
    }

    @Override
    public final String toString() {
        return "CoverTutorial";
    }
}
