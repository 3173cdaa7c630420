/*
 * One collector class serves two flows and picks its work by index. Index 0 treats each value as a
 * VoiceState and may show a timed error message. Any other index treats the value as a list of
 * VoiceItem and rebuilds the view model's rows, list state and loading flag. The casts are
 * unchecked, so the index must match the flow it collects. The work is done by extension functions
 * on the view model, which give them its internal state.
 */
package app.voice.jobs

import androidx.lifecycle.viewModelScope
import app.audiorecord.ui.AudioRecordItemUi
import app.audiorecord.ui.ItemStatus
import app.flow.message.toUiText
import app.main.VoiceError
import app.main.VoiceRecordManager
import app.main.VoiceState
import app.recording2.Hidden
import app.recording2.Visible as VisibleState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.resources.ResTextName
import org.bridera.beltara.models.voice.VoiceItem

class VoiceStateCollector<T>(
    private val viewModel: VoiceRecordViewModel,
    private val index: Int
) : FlowCollector<T> {
    companion object {
        /**
         * Milliseconds that the error message stays visible.
         */
        private const val messageDuration = 2400L
    }

    override suspend fun emit(value: T) {
        when (index) {
            0 -> viewModel.showErrorMessage(value as VoiceState)
            else -> viewModel.mapRecords(value as List<VoiceItem>)
        }
    }

    suspend fun VoiceRecordViewModel.showErrorMessage(state: VoiceState) {
        if (state !is VoiceError) return

        // The visibility check runs after this wait. If two errors arrive 100 ms apart, the first
        // shows at 400 ms, and the second, checking at 500 ms, is dropped.
        delay(400L)

        val name = ResTextName.TEXT_SMTH_WRONG
        if (_messageState.value is VisibleState) return

        _messageState.value = VisibleState(resourcesInteractor.getText(name).toUiText())

        // Hiding runs in its own coroutine, so emit returns at once and the events flow keeps
        // being collected while the message shows.
        viewModelScope.launch {
            delay(messageDuration)
            _messageState.value = Hidden
        }
    }


    suspend fun VoiceRecordViewModel.mapRecords(items: List<VoiceItem>) {
        _recordItems.value = items.mapNotNull { api ->
            val status = if (api.status == AudioRecordItem.Status.RESULTS_SAVED) {
                // An item shows PLAYING only when its id value equals playingId.
                if (api.id.value == (playingId ?: "")) ItemStatus.PLAYING
                else ItemStatus.STOPPED
            } else {
                // Rows that are not saved results become PROCESSED, and onVoiceItemAction ignores
                // them.
                ItemStatus.PROCESSED
            }

            AudioRecordItemUi(
                id = api.id,
                title = api.name.value,
                info = api.metadataUi.toUiText(),
                url = api.url ?: return@mapNotNull null,
                status = status,
                isSelected = api.isSelected,
                actionBtnVisible = activeRecordId.value != api.id ,
                editNameEnabled = activeRecordId.value == api.id ,
                source = api.source
            )
        }

        _voiceListState.value = if (items.isEmpty()) Empty else NotEmpty

        // Loading while the requested record is not yet the selected voice.
        _loadingState.update {
            // Example: with B chosen and the brief at A, this is true; when the brief moves to B,
            // the combine re-runs and it becomes false. With no choice it is false.
            selectedRecordId.value != null &&
                selectedRecordId.value != (voiceInteractor as VoiceRecordManager).selectedVoiceBriefFlow.value.id
        }
    }
}
