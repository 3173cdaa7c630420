package app.flow.network

import app.provider.ApplicationScope
import app.repository.FirstLaunchMarker

/**
 * Groups the scope provider and first-launch repository that FirstLaunchFlow reads.
 */
class FirstLaunchDependencies(
    val dispatchersProvider: ApplicationScope,
    val firstLaunchRepository: FirstLaunchMarker
) : FirstLaunchInteractor
