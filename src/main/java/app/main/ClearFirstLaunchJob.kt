package app.main

class ClearFirstLaunchJob(
    private val appInitializer: AppInitializer,
) {
    suspend fun run() {
        val preferences = appInitializer.firstLaunchRepository.preferences
        // Marks first launch completed, which turns off the first-launch modal condition.
        BasePreferences.writeValue(true, preferences.dataStore, FirstLaunchPreferences.FIRST_LAUNCH_COMPLETED)
    }
}
