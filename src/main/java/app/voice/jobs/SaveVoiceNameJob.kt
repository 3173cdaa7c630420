package app.voice.jobs

import input.VoiceNameInput
import kotlinx.coroutines.flow.update
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.error.StringTooLongException
import org.bridera.beltara.models.resources.ResTextName

internal suspend fun saveVoiceNameJob(
    viewModelImpl: VoiceViewModelImpl,
    itemId: String,
    nameInput: VoiceNameInput
) {
    // Offline, the events run and the job stops before touching any saving state or record.
    if (!viewModelImpl.networkAvailable.isNetworkAvailable()) {
        viewModelImpl.eventHub.runEvents()
        return
    }

    viewModelImpl.isSavingState.update { it.copy() }
    val userVoiceName = RecordName(nameInput.title)

    val result = viewModelImpl.voiceInteractor.saveRecord(
        itemId,
        userVoiceName
    )
    if (result.isSuccess) {
        viewModelImpl.updateRecordStatus(itemId)
    }

    // The record status is refreshed on failure too, and only a too-long name gets its own
    // message.
    result.exceptionOrNull()?.let { error ->
        viewModelImpl.updateRecordStatus(itemId)
        if (error is StringTooLongException)
            viewModelImpl.toastInteractor.emit(viewModelImpl.resourcesInteractor.getText(ResTextName.VOICE_NAME_LENGTH_TOO_LONG))
        else
            viewModelImpl.toastInteractor.emit(viewModelImpl.resourcesInteractor.getText(ResTextName.SMTH_WRONG))
    }
}
