/*
 * Starts a recording after asking the audio focus interactor for focus. When focus is not Denied,
 * it tracks a recording_started analytics event, shows the timer and resets the elapsed seconds.
 * It then requests focus again through the focus delegate, starts the record delegate only on
 * Granted, and watches duration limits. It reaches these collaborators by casting view-model
 * fields to concrete controller, repository and delegate types.
 */
package app.recording2

import app.analytics.events.RecordingEvents as EventsTrackerImpl
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.main.AudioRecordController
import app.manager.AudioFocusDelegate
import app.manager.AudioRecordDelegate
import app.repository.AudioFocusRepository
import app.repository.AudioRecordRepository
import kotlinx.coroutines.flow.update
import org.bridera.beltara.models.resources.ResTextName
import org.bridera.beltara.models.voice.RequestAudioFocusResult

suspend fun startRecordingAction(viewModel: RecordCreateViewModel) {
    val focusResult = viewModel.audioFocusInteractor.requestAudioFocus()
    // On Denial, only a generic error toast is emitted. Any other result takes the recording path.
    if (focusResult == RequestAudioFocusResult.Denied) {
        val shootResults = viewModel.resourcesInteractor.getText(ResTextName.SMTH_WRONG)
        viewModel.toastInteractor.emit(shootResults)
    } else {
        val recordModeText = viewModel.sourceType.toEventMode()
        val eventsTracker = viewModel.eventsTracker as EventsTrackerImpl
        val recordSourceName = EventsTrackerImpl.toLaunchSourceName(recordModeText)
        val event = AnalyticsEvent("recording_started")
        event.properties["source"] = recordSourceName
        eventsTracker.analytics.track(event)
        // The timer becomes visible and the button is put in IdleMode before recording starts.
        viewModel.uiState.update {
            it.copy(
                timerVisible = true,
                btnRecordState = RecordButtonState.IdleMode
            )
        }
        viewModel.elapsedSeconds.update { 0 }
        // Both use cases wrap the same view model. One goes to the focus request and the other to
        // startRecording.
        val checkAudioFocusUsecase = CheckAudioFocusUsecase(viewModel)
        val getRecordingStateUsecase = GetRecordingStateUsecase(viewModel)
        // Запись стартует только если аудиофокус получен
        val controller = viewModel.recordInteractor as AudioRecordController
        val focusRepository = controller.focusRepository as AudioFocusRepository
        val focusDelegate = focusRepository.focusDelegate as AudioFocusDelegate
        if (focusDelegate.requestAudioFocus(checkAudioFocusUsecase) == RequestAudioFocusResult.Granted) {
            val recordRepository = controller.recordRepository as AudioRecordRepository
            (recordRepository.recordDelegate as AudioRecordDelegate).startRecording(getRecordingStateUsecase)
        }
        // This runs even when the second focus request is not Granted.
        viewModel.observeDurationLimits()
    }
}
