/*
 * ScreenKind whose shared INSTANCE is named PROFILE. Equals matches by class alone, and the
 * constant hashCode stays consistent, so any ProfileScreen instance equals INSTANCE.
 */
package app.flow.model;

public final class ProfileScreen extends ScreenKind {
    public static final ProfileScreen INSTANCE = new ProfileScreen("PROFILE");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ProfileScreen;
        }
        return true;
    }

    public int hashCode() {
        return -1442645929;
    }

    public String toString() {
        return "Profile";
    }

    public ProfileScreen(String name) {
        super(name);
    }
}
