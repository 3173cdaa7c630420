/*
 * Marks the first launch as done through the repository, running the write on the application
 * scope's io dispatcher.
 */
package app.tutorial2

import app.repository.FirstLaunchMarker
import dispatchers.ApplicationScope
import kotlinx.coroutines.withContext

class FirstLaunchUseCase(
    val dispatchersProvider: ApplicationScope,
    val firstLaunchRepository: FirstLaunchMarker,
) : FirstLaunchWriter {
    override suspend fun launchFirstRun() {
        withContext(dispatchersProvider.io) {
            firstLaunchRepository.markFirstLaunchDone()
        }
    }

}
