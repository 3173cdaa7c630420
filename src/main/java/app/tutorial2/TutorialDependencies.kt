package app.tutorial2

import app.analytics.events.ConfigStore
import app.repository.FirstLaunchMarker
import dispatchers.ApplicationScope

/**
 * Bundles scope, marker and tracker; assignment needs the tracker to be LibraryEvents.
 */
class TutorialDependencies(
    val dispatchersProvider: ApplicationScope,
    val firstLaunchRepository: FirstLaunchMarker,
    val tracker: ConfigStore,
) : TutorialGroupAssigner
