package app.main

import android.net.Uri
import org.bridera.beltara.models.audiorecord.RecordFile

/** Recording and voice playback as the recording and voice list screens use them; AudioRecordController is it. */
interface AudioRecordInteractor {
    fun playRecord(path: String, onReady: () -> Unit, onEnded: () -> Unit)

    fun startRecording()

    fun stopPlayback()

    fun stopRecording()

    /** A picked audio file copied in beside the takes; null when it can't be read. */
    fun importFile(uri: Uri): RecordFile?
}
