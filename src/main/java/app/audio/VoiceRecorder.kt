package app.audio

import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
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

    private val handler = Handler(Looper.getMainLooper())

    override fun startRecording(onProgress: (Long) -> Unit) {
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
        // Each second while this take runs, the time since its start.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (recorder !== mediaRecorder) return
                onProgress(SystemClock.elapsedRealtime() - startedAt)
                handler.postDelayed(this, 1_000)
            }
        }, 1_000)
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

    /** Copied into the cache under its own name's extension, with its length in whole seconds; null when it can't be read. */
    override fun importFile(uri: Uri): RecordFile? = runCatching {
        val resolver = contextProvider.context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment.orEmpty()
        val file = File.createTempFile("picked_", "." + name.substringAfterLast('.', ""), contextProvider.context.cacheDir)
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        val retriever = MediaMetadataRetriever()
        val millis = try {
            retriever.setDataSource(file.path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
        RecordFile(RecordUrl(file.path), (millis / 1000).toInt(), file.length(), RecordFile.Source.FILES)
    }.onFailure { Timber.e(it, "picked file not read") }.getOrNull()
}
