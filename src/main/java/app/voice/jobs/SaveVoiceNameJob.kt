/*
 * Renames a record to the title from nameInput through the voice interactor. When the network is
 * unavailable it runs the error bottom sheet events and returns before touching the dialog. The
 * dialog is put into loading before the call, and both success and failure then call
 * updateRecordStatus for the same id.
 */
package app.voice.jobs

import app.audiorecord.ui.AudioRecordItemUi
import kotlinx.coroutines.flow.update
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.error.StringTooLongException
import org.bridera.beltara.models.resources.ResTextName

internal suspend fun saveVoiceNameJob(
    viewModelImpl: VoiceRecordViewModel,
    itemId: String,
    nameInput: AudioRecordItemUi
) {
    if (!viewModelImpl.networkAvailable.isNetworkAvailable()) {
        viewModelImpl.errorsBottomSheetInteractor.runEvents()
        return
    }

    // Nothing in this function sets isLoading back to false.
    viewModelImpl._dialogState.update { it.copy(isLoading = true) }
    val userVoiceName = RecordName(nameInput.title)

    val result = viewModelImpl.voiceInteractor.updateVoiceItem(
        RecordId(itemId),
        userVoiceName
    )
    if (result.isSuccess) {
        viewModelImpl.updateRecordStatus(RecordId(itemId))
    }

    result.exceptionOrNull()?.let { error ->
        viewModelImpl.updateRecordStatus(RecordId(itemId))
        // A StringTooLongException gets the name-length text. Any other exception gets the generic
        // error text.
        if (error is StringTooLongException)
            viewModelImpl.toastInteractor.emit(viewModelImpl.resourcesInteractor.getText(ResTextName.VOICE_NAME_LENGTH_TOO_LONG))
        else
            viewModelImpl.toastInteractor.emit(viewModelImpl.resourcesInteractor.getText(ResTextName.SMTH_WRONG))
    }
}
