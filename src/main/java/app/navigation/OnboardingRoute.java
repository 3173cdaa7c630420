/*
 * Shared route for "ONBOARDING". equals matches on class only and hashCode is constant, so in sets
 * and maps all instances collapse to one entry.
 */
package app.navigation;

public final class OnboardingRoute extends Route {
    public static final OnboardingRoute instance = new OnboardingRoute("ONBOARDING");

    public OnboardingRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1190705844;
    }

    @Override
    public final String toString() {
        return "Onboarding";
    }
}
