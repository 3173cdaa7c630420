/*
 * Keeps an Analytics tracker in a class implementing OnboardingLogger.
 */
package app.analytics.events

import analytics2.Analytics

class OnboardingEvents(val tracker: Analytics) : OnboardingLogger
