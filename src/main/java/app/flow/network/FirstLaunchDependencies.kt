/*
 * Groups the dispatchers provider with the first launch marker that FirstLaunchFlow writes
 * through.
 */
package app.flow.network

import app.di5.DispatchersProvider
import app.repository.FirstLaunchMarker

class FirstLaunchDependencies(
    val dispatchersProvider: DispatchersProvider,
    val firstLaunchRepository: FirstLaunchMarker
) : FirstLaunchInteractor
