/*
 * Resets the player counter stored under COUNTER_KEY in the settings preferences to zero.
 */
package app.main

class RefreshRepositoryJob(
    private val viewModel: MusicPlayerViewModel,
) {
    suspend fun run() {
        val preferences = viewModel.settingsRepository.dataSource.preferences
        preferences.writeInt(preferences.dataStore, PlayerPreferences.COUNTER_KEY, 0)
    }
}
