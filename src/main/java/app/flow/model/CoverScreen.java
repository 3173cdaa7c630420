/*
 * ScreenKind whose shared INSTANCE is named COVER. Equality depends on the class alone and the
 * hash is a constant, so every CoverScreen instance is interchangeable.
 */
package app.flow.model;

public final class CoverScreen extends ScreenKind {
    public static final CoverScreen INSTANCE = new CoverScreen("COVER");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CoverScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1881380325;
    }

    public String toString() {
        // Display text, which differs from the stored name COVER.
        return "Cover";
    }

    public CoverScreen(String name) {
        super(name);
    }
}
