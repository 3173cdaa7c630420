package app.main

/** Recording and voice playback as the recording and voice list screens use them; AudioRecordController is it. */
interface AudioRecordInteractor {
    fun playRecord(path: String, onReady: () -> Unit, onEnded: () -> Unit)

    fun startRecording()

    fun stopPlayback()

    fun stopRecording()
}
