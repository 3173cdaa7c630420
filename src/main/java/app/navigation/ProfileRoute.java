/*
 * Route for the "PROFILE" path.
 */
package app.navigation;

public final class ProfileRoute extends Route {
    public static final ProfileRoute instance = new ProfileRoute("PROFILE");

    public ProfileRoute(String path) {
        super(path);
    }

    /**
     * Identity is checked first; otherwise any ProfileRoute is equal, since no field is compared,
     * and the constant hashCode agrees.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1720382384;
    }

    @Override
    public final String toString() {
        return "Profile";
    }
}
