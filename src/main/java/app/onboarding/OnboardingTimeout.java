/*
 * Analytics event builder for a given name, with DEFAULT as a shared instance named
 * onboarding_timeout.
 */
package app.onboarding;

import analytics.AnalyticsEventBuilder;

public final class OnboardingTimeout extends AnalyticsEventBuilder {
    public static final OnboardingTimeout DEFAULT = new OnboardingTimeout("onboarding_timeout");

    public OnboardingTimeout(String name) {
        super(name);
    }
}
