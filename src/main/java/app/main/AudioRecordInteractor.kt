package app.main

import kotlinx.coroutines.flow.SharedFlow
import org.bridera.beltara.models.audiorecord.CheckRecordFileResult
import org.bridera.beltara.models.audiorecord.RecordFile

/** Recording and voice playback as the recording and voice list screens use them; AudioRecordController is it. */
interface AudioRecordInteractor {
    /** Each checked take or file with where it came from, as the recording screen handles it. */
    val checkResults: SharedFlow<Pair<CheckRecordFileResult, RecordFile.Source>>

    /** Checks the recorder's latest take against the params and hands the result to checkResults. */
    fun checkLatestRecord(params: LegalRecordParams)

    fun playRecord(path: String, onReady: () -> Unit, onEnded: () -> Unit)

    fun startRecording()

    fun stopPlayback()

    fun stopRecording()
}
