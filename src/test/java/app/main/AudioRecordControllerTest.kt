/*
 * Exercises AudioRecordController over a VoiceRecorder, a media player and an audio focus
 * controller, all built on the Robolectric application context. The record helper starts and stops
 * a recording with the shadow clock advanced in between, then reads the recorder's latest file.
 * checkRecordFile is checked against LegalRecordParams for no file, a short recording, a valid
 * one, a wrong format and an oversized file. A second test reads the shadow AudioManager to see
 * focus taken on playback and given back on stop.
 */
package app.main

import android.content.Context
import android.media.AudioManager
import app.audio.AudioFocusController
import app.audio.MediaPlayerController
import app.audio.VoiceRecorder
import app.di5.AccountProvider
import app.di5.AndroidContextProvider
import app.flow.prefs.AudioRecordPrefs
import app.manager.AudioFocusDelegate
import app.manager.AudioRecordDelegate
import app.manager.VoicePlayDelegate
import app.repository.AudioFocusRepository
import app.repository.AudioRecordRepository
import app.repository.VoicePlayRepository
import java.time.Duration
import org.bridera.beltara.models.audiorecord.CheckRecordFileResult
import org.bridera.beltara.models.audiorecord.RecordFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** Recording a voice through AudioRecordController over the recorder and audio focus, and checking the file. */
@RunWith(RobolectricTestRunner::class)
class AudioRecordControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val contextProvider = AndroidContextProvider().also { it.context = context }
    /**
     * The same recorder is passed to the controller and read by record, so latestFile returns what
     * the controller recorded last.
     */
    private val recorder = VoiceRecorder(contextProvider)
    private val controller = AudioRecordController(
        VoicePlayRepository(VoicePlayDelegate(MediaPlayerController(contextProvider, AccountProvider()))),
        AudioRecordRepository(AudioRecordDelegate(recorder), object : AudioRecordPrefs {}),
        AudioFocusRepository(AudioFocusDelegate(AudioFocusController(contextProvider))),
    )
    /**
     * Recordings must last 10 to 120 seconds, be at most 20,000,000 bytes, and end in m4a or mp3.
     */
    private val limits = LegalRecordParams(10..120, 20_000_000, listOf("m4a", "mp3"))

    private fun record(seconds: Long): RecordFile {
        controller.startRecording()
        // Advancing the shadow clock sets the elapsed time without real waiting: 4 seconds here
        // yields durationSeconds 4.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))
        controller.stopRecording()
        return recorder.latestFile()!!
    }

    @Test
    fun recordingsAreCheckedAgainstTheLimits() {
        // Before anything is recorded, checking the recorder's latest file gives NoAccess.
        assertEquals(CheckRecordFileResult.Failure.NoAccess, AudioRecordController.checkRecordFile(recorder.latestFile(), limits))

        val short = record(4)
        assertEquals(4, short.durationSeconds)
        assertEquals(RecordFile.Source.RECORD, short.source)
        assertTrue(short.url.value.startsWith(context.cacheDir.path) && short.url.value.endsWith(".m4a"))
        // 4 seconds is below the 10-second lower bound, so the check fails with Duration.
        assertEquals(CheckRecordFileResult.Failure.Duration, AudioRecordController.checkRecordFile(short, limits))

        val file = record(15)
        // The second recording gets a new path rather than overwriting the first file.
        assertNotEquals(short.url, file.url)
        assertEquals(CheckRecordFileResult.Success(file), AudioRecordController.checkRecordFile(file, limits))
        // Limits that allow only mp3 reject the m4a file with Format. copy leaves the duration and
        // size bounds unchanged.
        assertEquals(CheckRecordFileResult.Failure.Format, AudioRecordController.checkRecordFile(file, limits.copy(fileFormats = listOf("mp3"))))
        // One byte over the 20,000,000 limit fails with FileSize. The copy changes only the size,
        // so every other check still passes.
        assertEquals(CheckRecordFileResult.Failure.FileSize, AudioRecordController.checkRecordFile(file.copy(sizeBytes = 20_000_001), limits))
    }

    @Test
    fun playbackTakesAudioFocusAndStoppingGivesItBack() {
        val audioManager = shadowOf(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // An empty path and no-op callbacks are enough to trigger the focus request.
        controller.playRecord("", {}, {})
        assertNotNull(audioManager.lastAudioFocusRequest)
        assertNull(audioManager.lastAbandonedAudioFocusRequest)
        controller.stopPlayback()
        // Stopping abandons exactly the request that playback made, not a new one.
        assertEquals(audioManager.lastAudioFocusRequest.audioFocusRequest, audioManager.lastAbandonedAudioFocusRequest)
    }
}
