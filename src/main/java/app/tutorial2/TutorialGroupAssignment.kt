/*
 * Saves the assigned tutorial variant to onboarding preferences, then reports it as an analytics
 * event. Tracking happens only after the write returns, so a failed write throws before anything
 * is sent.
 */
package app.tutorial2

import analytics.AmplitudeEvent
import app.analytics.events.LibraryEvents
import app.flow.prefs.OnboardingPrefs
import org.bridera.beltara.models.tutorials.TutorialVariant
import app.flow.prefs.CoroutineInvoker

class TutorialGroupAssignment(
    private val deps: TutorialDependencies,
    private val variant: TutorialVariant
) {
    suspend fun assign() {
        val prefs = deps.firstLaunchRepository.firstLaunchPrefs
        // The variant is persisted by its ordinal.
        CoroutineInvoker.writeValue(variant.ordinal, (prefs as OnboardingPrefs).dataStore, OnboardingPrefs.tutorialVariantKey)
        val tracker = deps.tracker as LibraryEvents
        val event = AmplitudeEvent("ab_tutorial_group_assigned")
        // Uses the same ordinal that was stored, so reordering TutorialVariant constants changes
        // both the stored and the reported group.
        event.properties["group"] = variant.ordinal
        tracker.tracker.track(event)
    }

}
