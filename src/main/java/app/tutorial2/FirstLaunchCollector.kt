/*
 * Loads the stored tutorial variant from the first-launch repository's preferences.
 */
package app.tutorial2

class FirstLaunchCollector(private val deps: FirstLaunchDependencies) {

    suspend fun collect() = deps.firstLaunchRepository.firstLaunchPrefs.loadTutorialVariant()
}
