/*
 * One FlowCollector serves several view-model streams, and its kind decides how each value is
 * handled: generation events, profile states, refresh triggers, singer lists, activity events, and
 * token counts for any other kind. Every branch writes back into the shared CoverViewModel. Each
 * stream needs its own instance, with the kind matching that stream's element type, or the casts
 * in emit throw.
 */
package app.audiorecord.work

import domain.ActivityEvent
import domain.GenerationCancelled
import domain.GenerationEvent
import domain.GenerationFailed
import domain.GenerationFinished
import domain.GenerationStarted
import app.feedback.AlternateEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.singer.SingerItem
import animation.defaults.ModelTrainBottomSheetUi
import app.flow.message.toUiText

class SingerEventCollector(private val viewModel: CoverViewModel, private val kind: Int) : FlowCollector<Any?> {

    /**
     * Started cancels both the music job and saveJob. Failed or Cancelled cancels only saveJob,
     * and other unfinished events are ignored.
     */
    suspend fun onGenerationEvent(event: GenerationEvent) {
        if (event is GenerationStarted) {
            viewModel.cancelMusicJob()
            viewModel.saveJob?.cancel()
            return
        }
        if (event !is GenerationFinished) {
            if (event is GenerationFailed || event is GenerationCancelled) {
                viewModel.saveJob?.cancel()
            }
            return
        }
        // While emit is suspended here, the producer also waits these 500 ms before it delivers
        // the next event.
        delay(500)
        viewModel.musicRequestId.value = AlternateEffect
    }

    suspend fun buildSingerItems(list: List<SingerItem>) {
        val items = ArrayList<SingerItemUi>()
        for (item in list) {
            val playingId = viewModel.playingSingerId ?: ""
            // Any status other than RESULTS_SAVED shows as PROCESSED. A saved item whose id
            // matches playingSingerId shows as PLAYING, and every other saved item shows as
            // STOPPED.
            val status = if (item.status != AudioRecordItem.Status.RESULTS_SAVED) {
                SingerStatus.PROCESSED
            } else if (item.id.value == playingId) {
                SingerStatus.PLAYING
            } else {
                SingerStatus.STOPPED
            }
            val info = item.metadataUi.toUiText()
            val url = item.url
            // Items without a url are dropped, because SingerItemUi needs a non-null RecordUrl.
            val uiItem = if (url == null) {
                null
            } else {
                // The row being edited hides its action button and enables name editing, and every
                // other row does the reverse.
                val editingId = viewModel.editingRecordId.value
                SingerItemUi(
                    id = item.id,
                    title = item.name.value,
                    info = info,
                    url = url,
                    status = status,
                    isSelected = item.isSelected,
                    actionBtnVisible = editingId != item.id,
                    editNameEnabled = editingId == item.id,
                    source = item.source,
                )
            }
            if (uiItem != null) {
                items.add(uiItem)
            }
        }
        // The whole list replaces the previous one, and refreshState runs only after it has been
        // emitted.
        viewModel.singerItemsFlow.emit(items)
        viewModel.refreshState()
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> onGenerationEvent(value as GenerationEvent)
            1 -> {
                if (value is ProfileState.Profile) {
                    viewModel.onProfileLoaded()
                    viewModel.profileJob?.cancel()
                }
            }
            2 -> viewModel.refreshState()
            3 -> buildSingerItems(value as List<SingerItem>)
            4 -> {
                when (value as ActivityEvent) {
                    ActivityEvent.ShowBottomSheet -> {
                        viewModel.modelTrainSheet.value = ModelTrainBottomSheetUi(
                            AlternateEffect,
                            viewModel.permissionInteractor.isGranted(),
                        )
                    }
                }
            }
            else -> viewModel.tokensCount = value as TokensCount
        }
    }
}
