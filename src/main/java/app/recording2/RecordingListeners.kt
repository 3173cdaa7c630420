package app.recording2

import android.media.AudioManager
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.audiorecord.AudioFocusChange
import results.ResultLauncher

/** The recorder's progress during a take (StartRecordingAction): the seconds since its start, which the timer shows and the limits follow. */
class GetRecordingStateUsecase(private val viewModel: RecordCreateViewModel) : (Long) -> Unit {
    override fun invoke(elapsedMillis: Long) {
        viewModel.elapsedSeconds.value = (elapsedMillis / 1000).toInt()
    }
}

/** The take's audio focus listener (StartRecordingAction): a gain or a loss, handed to ResultHandler's focus kind. */
class CheckAudioFocusUsecase(private val viewModel: RecordCreateViewModel) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) =
        ResultHandler(viewModel, 2)(if (focusChange > 0) AudioFocusChange.Gain else AudioFocusChange.Loss)
}

/**
 * The recording screen's events (ObserveRecordsCoroutine; kind 8 of a merged collector whose other kinds stand nowhere):
 * a permission to ask goes to the left launcher, the file types to pick to the right one.
 */
class RecordEventsCollector(private val leftSource: ResultLauncher, private val rightSource: ResultLauncher, private val kind: Int) :
    FlowCollector<ColorValue> {
    override suspend fun emit(value: ColorValue) = when (value) {
        is PermissionItemAction -> leftSource.launch(arrayOf(value.permission.value))
        is PickAudioFile -> rightSource.launch(value.types.toTypedArray())
    }
}
