/*
 * Sends record, playback and focus actions to concrete managers by casting each injected
 * repository to its implementation and calling that implementation's delegate. Playback starts
 * only after audio focus is granted. Stopping either playback or recording stops the manager first
 * and then abandons focus. The companion validator checks a picked file in a fixed order (null,
 * duration, size, extension) and returns the first failure it meets.
 */
package app.main

import app.manager.AudioFocusDelegate
import app.manager.AudioRecordDelegate
import app.manager.VoicePlayDelegate
import app.range.FocusChangeHandler
import app.domain.AccountRepository as AudioFocusRepository
import app.repository.AudioFocusRepository as AudioFocusRepositoryImpl
import app.domain.AudioRecordSource as AudioRecordRepository
import app.repository.AudioRecordRepository as AudioRecordRepositoryImpl
import app.domain.Provider as VoicePlayRepository
import app.repository.VoicePlayRepository as VoicePlayRepositoryImpl
import timber.log.Timber
import android.net.Uri
import org.bridera.beltara.models.audiorecord.CheckRecordFileResult
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.voice.RequestAudioFocusResult

class AudioRecordController(
    private val audioRecordPlayRepository: VoicePlayRepository,
    private val audioRecordRepository: AudioRecordRepository,
    private val audioFocusRepository: AudioFocusRepository
) : AudioRecordInteractor {

    /** The recorder's and the focus's repositories, as the take's actions reach them. */
    internal val recordRepository get() = audioRecordRepository
    internal val focusRepository get() = audioFocusRepository

    /**
     * Each action casts its repository to the implementation type and its manager to the delegate
     * type, so an injected object of any other type throws ClassCastException on first use.
     */
    override fun importFile(uri: Uri): RecordFile? = with(audioRecordRepository as AudioRecordRepositoryImpl) {
        (audioRecordManager as AudioRecordDelegate).importFile(uri)
    }

    override fun playRecord(path: String, onReady: () -> Unit, onEnded: () -> Unit) {
        val focusListener = FocusChangeHandler(1)
        val result = with(audioFocusRepository as AudioFocusRepositoryImpl) {
            (audioFocusManager as AudioFocusDelegate).requestAudioFocus(focusListener)
        }
        // A new FocusChangeHandler is made on every call. If the request returns anything but
        // Granted, nothing plays and neither onReady nor onEnded is passed on or invoked.
        if (result == RequestAudioFocusResult.Granted) {
            with(audioRecordPlayRepository as VoicePlayRepositoryImpl) {
                (voicePlayManager as VoicePlayDelegate).play(path, onReady, onEnded)
            }
        }
    }

    override fun startRecording() {
        with(audioRecordRepository as AudioRecordRepositoryImpl) {
            (audioRecordManager as AudioRecordDelegate).startRecording()
        }
    }

    /**
     * Playback is stopped before focus is abandoned, so focus is released only after the player
     * has been told to stop.
     */
    override fun stopPlayback() {
        with(audioRecordPlayRepository as VoicePlayRepositoryImpl) {
            (voicePlayManager as VoicePlayDelegate).stop()
        }
        with(audioFocusRepository as AudioFocusRepositoryImpl) {
            (audioFocusManager as AudioFocusDelegate).abandonAudioFocus()
        }
    }

    /**
     * Focus is released only after the recorder's stop call has returned.
     */
    override fun stopRecording() {
        with(audioRecordRepository as AudioRecordRepositoryImpl) {
            (audioRecordManager as AudioRecordDelegate).stop()
        }
        with(audioFocusRepository as AudioFocusRepositoryImpl) {
            (audioFocusManager as AudioFocusDelegate).abandonAudioFocus()
        }
    }

    companion object {
        /**
         * Validate a selected [RecordFile] against the given [LegalRecordParams].
         */
        fun checkRecordFile(f: RecordFile?, p: LegalRecordParams): CheckRecordFileResult {
            Timber.d("checkRecordFile f=$f / p=$p")

            // A null file maps to NoAccess before any of its fields are read.
            if (f == null) {
                return CheckRecordFileResult.Failure.NoAccess
            }

            // Проверка длительности
            if (f.durationSeconds !in p.durationSecondsRange) {
                return CheckRecordFileResult.Failure.Duration
            }

            // Проверка размера файла
            if (f.sizeBytes > p.maxFilesizeBytes) {
                return CheckRecordFileResult.Failure.FileSize
            }

            // Проверка формата
            if (f.url.value.substringAfterLast(".").lowercase() !in p.fileFormats) {
                // The extension is the text after the last dot, lowercased: "take.MP3" gives
                // "mp3". A path with no dot is compared whole, because substringAfterLast returns
                // the full string when the delimiter is missing.
                return CheckRecordFileResult.Failure.Format
            }

            // Because the checks run in order, a file that is both too long and too large reports
            // only Duration.
            return CheckRecordFileResult.Success(f)
        }
    }
}
