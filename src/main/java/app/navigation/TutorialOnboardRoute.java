/*
 * Single route for "TUTORIAL_ONBOARD".
 */
package app.navigation;

public final class TutorialOnboardRoute extends Route {
    public static final TutorialOnboardRoute instance = new TutorialOnboardRoute("TUTORIAL_ONBOARD");

    public TutorialOnboardRoute(String path) {
        super(path);
    }

    /**
     * Compares class only, never the path, so all TutorialOnboardRoute objects are equal and the
     * constant hashCode agrees with that.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TutorialOnboardRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 289320496;
    }

    @Override
    public final String toString() {
        return "TutorialOnboard";
    }
}
