/*
 * Passes every mapped language value to a LangStateCollector, suspending while the flow runs.
 */
package app.main

class SettingsFlowObserver(
    private val settingsViewModel: VoiceRecordManager
) {
    suspend fun observe() {
        settingsViewModel.langRepository.langFlowMapped.collect(LangStateCollector(settingsViewModel, 1))

    }
}
