package app.voice.jobs

import kotlinx.coroutines.launch
import org.bridera.beltara.models.resources.ResTextName
import states.DialogHidden
import states.Idle
import states.Loading

suspend fun deleteVoiceItemJob(
    viewModelImpl: VoiceViewModelImpl
) {
    if (!viewModelImpl.networkAvailable.isNetworkAvailable()) {
        viewModelImpl.eventHub.runEvents()
        return
    }

    // With no record selected nothing is deleted, but the selection and dialog are still cleared
    // below.
    viewModelImpl.currentRecordId?.let { currentRecordId ->
        viewModelImpl.statusFlow.value = Loading

        val result = viewModelImpl.voiceInteractor.deleteVoiceItem(currentRecordId)

        if (result.isSuccess) {
            viewModelImpl.statusFlow.value = Idle
            // Playback stops only when the deleted record is the one being edited.
            if (viewModelImpl.editedName == currentRecordId) {
                viewModelImpl.editedName = null
                viewModelImpl.audioRecordInteractor.stopPlayback()
            }

            val voiceInteractor = viewModelImpl.voiceInteractor
            if (voiceInteractor.voiceItemsFlow.value.id == currentRecordId) {
                // This is launched in the interactor's scope, so this job does not wait for the
                // reset.
                voiceInteractor.scopesProvider.scope.launch {
                    voiceInteractor.resetSelectedVoice()
                }
            }
        }

        if (result.isFailure) {
            viewModelImpl.statusFlow.value = Idle
            viewModelImpl.toastInteractor.emit(viewModelImpl.resourcesInteractor.getText(ResTextName.SMTH_WRONG))
        }
    }

    viewModelImpl.currentRecordId = null
    viewModelImpl.dialogState.value = DialogHidden
}
