/*
 * ScreenKind whose shared INSTANCE is named COVER_TUTORIAL. Equality depends only on the class,
 * and the fixed hashCode stays consistent with it, so any instance matches INSTANCE.
 */
package app.flow.model;

public final class CoverTutorialScreen extends ScreenKind {
    public static final CoverTutorialScreen INSTANCE = new CoverTutorialScreen("COVER_TUTORIAL");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CoverTutorialScreen;
        }
        return true;
    }

    public int hashCode() {
        return 576024675;
    }

    public String toString() {
        // Returns a camel-case label rather than the upper-case name field.
        return "CoverTutorial";
    }

    public CoverTutorialScreen(String name) {
        super(name);
    }
}
