/*
 * Route for "LOGIN" with one {SOURCE_LAUNCH} placeholder segment. Any two LoginRoute objects are
 * equal and share one constant hash, whatever their paths.
 */
package app.navigation;

public final class LoginRoute extends Route {
    public static final LoginRoute instance = new LoginRoute("LOGIN/{SOURCE_LAUNCH}");

    public LoginRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 494087984;
    }

    @Override
    public final String toString() {
        return "Login";
    }
}
