/*
 * Deletes the record whose id is in currentRecordId through the voice interactor, showing Loading
 * feedback while the call runs. With no network it only runs the error bottom sheet events and
 * returns, leaving the id and the sheet as they were. Otherwise it always clears currentRecordId
 * and dismisses the bottom sheet at the end, whether the delete succeeded, failed or no id was
 * set.
 */
package app.voice.jobs

import app.feedback.BottomSheetDismissed
import app.feedback.Idle
import app.feedback.Loading
import app.main.ResetUndefinedRecordJob
import app.main.VoiceRecordManager
import kotlinx.coroutines.launch
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.resources.ResTextName

suspend fun deleteVoiceItemJob(
    viewModelImpl: VoiceRecordViewModel
) {
    if (!viewModelImpl.networkAvailable.isNetworkAvailable()) {
        viewModelImpl.errorsBottomSheetInteractor.runEvents()
        return
    }

    viewModelImpl.currentRecordId?.let { currentRecordId ->
        viewModelImpl._feedbackState.value = Loading

        val result = viewModelImpl.voiceInteractor.deleteVoiceItem(RecordId(currentRecordId))

        if (result.isSuccess) {
            viewModelImpl._feedbackState.value = Idle
            // Playback stops only when the deleted record is the one playing.
            if (viewModelImpl.playingId == currentRecordId) {
                viewModelImpl.playingId = null
                viewModelImpl.audioRecordInteractor.stopPlayback()
            }

            // The cast gives access to the selected brief flow and the scopes provider, which this
            // code reads from VoiceRecordManager.
            val voiceInteractor = viewModelImpl.voiceInteractor as VoiceRecordManager
            if (voiceInteractor.selectedVoiceBriefFlow.value.id == RecordId(currentRecordId)) {
                // The reset runs in its own coroutine from the manager's scope, so this job does
                // not wait for it before clearing the id and dismissing the sheet.
                voiceInteractor.scopesProvider.scope().launch {
                    ResetUndefinedRecordJob(voiceInteractor).run()
                }
            }
        }

        // A failed delete only resets the feedback state and shows the generic error text.
        // Playback and the selected brief stay as they were.
        if (result.isFailure) {
            viewModelImpl._feedbackState.value = Idle
            viewModelImpl.toastInteractor.emit(viewModelImpl.resourcesInteractor.getText(ResTextName.SMTH_WRONG))
        }
    }

    viewModelImpl.currentRecordId = null
    viewModelImpl._bottomSheetState.value = BottomSheetDismissed
}
