/*
 * If a record was chosen on this screen, passes its id to the manager's deleteVoiceItem, then
 * closes the screen.
 */
package app.voice.jobs

import app.main.VoiceRecordManager

suspend fun stopAndRelease(viewModel: VoiceRecordViewModel) = with(viewModel) {
    // Nothing is deleted while selectedRecordId is null. The cast requires the injected interactor
    // to be a VoiceRecordManager.
    selectedRecordId.value?.let { itemId ->
        (voiceInteractor as VoiceRecordManager).deleteVoiceItem(itemId.value)
    }
    navigator.closeWhenResumed()
}
