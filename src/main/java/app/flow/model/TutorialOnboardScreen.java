/*
 * ScreenKind whose shared INSTANCE is named TUTORIAL_ONBOARD. Class-based equals and a fixed
 * hashCode make all instances match. It is distinct from both OnboardingScreen and
 * CoverTutorialScreen.
 */
package app.flow.model;

public final class TutorialOnboardScreen extends ScreenKind {
    public static final TutorialOnboardScreen INSTANCE = new TutorialOnboardScreen("TUTORIAL_ONBOARD");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof TutorialOnboardScreen;
        }
        return true;
    }

    public int hashCode() {
        return 655825879;
    }

    public String toString() {
        return "TutorialOnboard";
    }

    public TutorialOnboardScreen(String name) {
        super(name);
    }
}
