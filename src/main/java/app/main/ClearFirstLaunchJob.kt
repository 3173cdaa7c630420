/*
 * Marks the first launch as done through the first-launch repository.
 */
package app.main

class ClearFirstLaunchJob(
    private val appInitializer: AppInitializer,
) {
    suspend fun run() {
        appInitializer.firstLaunchRepository.markFirstLaunchDone()
    }
}
