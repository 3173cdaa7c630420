/*
 * Single route for "GENERATION".
 */
package app.navigation;

public final class GenerationRoute extends Route {
    public static final GenerationRoute instance = new GenerationRoute("GENERATION");

    public GenerationRoute(String path) {
        super(path);
    }

    /**
     * Every GenerationRoute counts as equal regardless of path, which is why hashCode can return a
     * fixed number.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenerationRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1475292593;
    }

    @Override
    public final String toString() {
        return "Generation";
    }
}
