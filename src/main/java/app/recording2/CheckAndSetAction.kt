/*
 * Stores true under ServerSettingsStore.FTUE_WAS_SHOWN in the settings data store, which it
 * reaches through the view model's record controller and repository.
 */
package app.recording2

import app.flow.prefs.ServerSettingsStore
import app.main.AudioRecordController
import app.prefs.PreferencesStore
import app.repository.AudioRecordRepository

suspend fun checkAndSetAction(viewModel: RecordCreateViewModel) {
    // Each cast throws if the object at runtime has a different type.
    val controller = viewModel.recordInteractor as AudioRecordController
    val settingsStore = (controller.recordRepository as AudioRecordRepository).settingsStore as ServerSettingsStore
    PreferencesStore.putValue(true, settingsStore.dataStore, ServerSettingsStore.FTUE_WAS_SHOWN)
}
