/*
 * ScreenKind whose shared INSTANCE is named EXPLORE. Equals matches by class alone, and the
 * constant hashCode agrees with it, so every ExploreScreen instance is interchangeable.
 */
package app.flow.model;

public final class ExploreScreen extends ScreenKind {
    public static final ExploreScreen INSTANCE = new ExploreScreen("EXPLORE");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ExploreScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1852598593;
    }

    public String toString() {
        return "Explore";
    }

    public ExploreScreen(String name) {
        super(name);
    }
}
