package app.audio

import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import app.di5.AndroidContextProvider
import app.manager.AudioRecordManager
import java.io.File
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordUrl
import timber.log.Timber

/**
 * Records the microphone with MediaRecorder into an AAC file (.m4a) in the cache directory. Each recording
 * gets its own file; once stopped it is the latest file, with its length in whole seconds and its size.
 */
class VoiceRecorder(private val contextProvider: AndroidContextProvider) : AudioRecordManager {

    private var recorder: MediaRecorder? = null
    private var output: File? = null
    private var startedAt = 0L
    private var latest: RecordFile? = null

    override fun startRecording() {
        stop()
        val context = contextProvider.context
        // A name of its own even for two takes started within the same millisecond.
        val file = File.createTempFile("record_", ".m4a", context.cacheDir)
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.path)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            Timber.e(e, "recording not started")
            mediaRecorder.release()
            return
        }
        recorder = mediaRecorder
        output = file
        startedAt = SystemClock.elapsedRealtime()
    }

    override fun stop() {
        val mediaRecorder = recorder ?: return
        val file = output
        recorder = null
        output = null
        val seconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // Stopped right after the start: MediaRecorder wrote no valid file.
            Timber.e(e, "recording not stopped cleanly")
            mediaRecorder.release()
            file?.delete()
            return
        }
        mediaRecorder.release()
        if (file != null) {
            latest = RecordFile(RecordUrl(file.path), seconds, file.length(), RecordFile.Source.RECORD)
        }
    }

    override fun latestFile(): RecordFile? = latest
}
