/*
 * ScreenKind whose shared INSTANCE is named GENERATION. Equality depends only on the class, and
 * the fixed hashCode, although negative, stays consistent with it, so any GenerationScreen matches
 * INSTANCE.
 */
package app.flow.model;

public final class GenerationScreen extends ScreenKind {
    public static final GenerationScreen INSTANCE = new GenerationScreen("GENERATION");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GenerationScreen;
        }
        return true;
    }

    public int hashCode() {
        return -1013673046;
    }

    public String toString() {
        return "Generation";
    }

    public GenerationScreen(String name) {
        super(name);
    }
}
