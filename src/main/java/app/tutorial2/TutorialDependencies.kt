/*
 * Implements TutorialGroupAssigner. Each invoke builds a TutorialGroupAssignment from these
 * dependencies and the given variant, which then stores and reports that variant.
 */
package app.tutorial2

import app.analytics.events.ConfigStore
import app.repository.FirstLaunchMarker
import dispatchers.ApplicationScope
import org.bridera.beltara.models.tutorials.TutorialVariant

class TutorialDependencies(
    val dispatchersProvider: ApplicationScope,
    val firstLaunchRepository: FirstLaunchMarker,
    val tracker: ConfigStore,
) : TutorialGroupAssigner {
    override suspend fun invoke(variant: TutorialVariant) = TutorialGroupAssignment(this, variant).assign()
}
