package app.manager

import android.media.AudioManager
import android.net.Uri
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.DateState
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.voice.RequestAudioFocusResult

// The platform managers as the repositories and delegates see them; app/audio implements them
// (VideoCreator, DateStateProvider, NetworkMonitor, MediaPlayerController).

/** Makes a video from a picture and an audio file; answers the output path. */
interface VideoCreationService {
    suspend fun createVideo(audioFilePath: String, albumArtPath: String, output: String): Result<String>
}

/** The current date and time, updated when the device's date changes between start and stop. */
interface DateStateSource {
    val dateStateFlow: StateFlow<DateState>

    fun start()

    fun stop()
}

/** Whether the device is online: the current state and a tick on each change while registered. */
interface NetworkStateSource {
    val networkStates: SharedFlow<Unit>

    val currentState: NetworkState

    fun registerCallback()

    fun unregisterCallback()
}

/** Shows the store's own rate-review dialog over the current activity; neither callback runs without one. */
interface RateReviewService {
    fun requestRateReview(onSystemRateReviewShown: () -> Unit, onSystemRateReviewClosed: () -> Unit)
}

/** Whether the app is in the foreground or the background. */
interface AppStateSource {
    fun getState(): StateStream
}

/** Plays one audio file or URL at a time. */
interface MediaPlayerService {
    fun play(path: String, onReady: () -> Unit, onEnded: () -> Unit)

    fun stop()
}

/**
 * Records the microphone into a file; latestFile is the last finished recording, null before one. onProgress hears the
 * time since the take's start while it runs; importFile copies a picked audio file in beside the takes.
 */
interface AudioRecordManager {
    fun startRecording(onProgress: (Long) -> Unit = {})

    fun importFile(uri: Uri): RecordFile?

    fun stop()

    fun latestFile(): RecordFile?
}

/** The audio focus that recording and voice playback take and give back. */
interface AudioFocusManager {
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener): RequestAudioFocusResult

    fun abandonAudioFocus()
}

typealias VideoCreatorManager = VideoCreationService
typealias RateUsManager = RateReviewService
typealias DateManager = DateStateSource
typealias NetworkStateManager = NetworkStateSource
typealias AppStateManager = AppStateSource
typealias StateStream = StateFlow<AppState>
typealias VoicePlayManager = MediaPlayerService
