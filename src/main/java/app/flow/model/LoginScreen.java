/*
 * ScreenKind whose shared INSTANCE is named LOGIN. Equals matches by class alone, and the constant
 * hashCode agrees, so every LoginScreen instance is interchangeable.
 */
package app.flow.model;

public final class LoginScreen extends ScreenKind {
    public static final LoginScreen INSTANCE = new LoginScreen("LOGIN");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof LoginScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1889677719;
    }

    public String toString() {
        return "Login";
    }

    public LoginScreen(String name) {
        super(name);
    }
}
