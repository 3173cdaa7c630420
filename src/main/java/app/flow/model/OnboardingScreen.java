/*
 * ScreenKind whose shared INSTANCE is named ONBOARDING. Class-based equals and a fixed hashCode
 * make every OnboardingScreen interchangeable. It is separate from TutorialOnboardScreen.
 */
package app.flow.model;

public final class OnboardingScreen extends ScreenKind {
    public static final OnboardingScreen INSTANCE = new OnboardingScreen("ONBOARDING");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof OnboardingScreen;
        }
        return true;
    }

    public int hashCode() {
        return -1298259795;
    }

    public String toString() {
        return "Onboarding";
    }

    public OnboardingScreen(String name) {
        super(name);
    }
}
