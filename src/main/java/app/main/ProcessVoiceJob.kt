/*
 * Every two seconds, checks the status of the first successful voice item stored locally, using
 * the voice repository, until no such items remain. When the result has been saved, the job
 * deletes the currently selected record, if there is one, and logs a record start. An upload
 * failure clears the selection instead. A failed lookup cancels the running coroutine, and the
 * loop then ends at its next delay.
 */
package app.main

import app.analytics.events.RecordLaunchSource
import app.analytics.events.RecordSourceKind
import app.repository.VoiceRepositoryImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.voice.VoiceItem

class ProcessVoiceJob(
    private val viewModel: VoiceRecordManager
) {

    suspend fun run() {
        var voices = fetchVoices()

        while (true) {
            // Each pass checks only the first item, and an empty list ends run at once.
            val voice = voices.firstOrNull() ?: return
            val itemResult = (viewModel.voiceRepository as VoiceRepositoryImpl).getVoice(voice.id)
            if (itemResult.isSuccess) {
                when (itemResult.getOrNull()?.status) {
                    AudioRecordItem.Status.RESULTS_SAVED -> {
                        // Deleting needs a defined selection; the raw value of the selected id is
                        // what deleteVoiceItem receives.
                        if (viewModel.selectedRecordId.value != RecordId.Undefined) {
                            viewModel.deleteVoiceItem(viewModel.selectedRecordId.value.value)
                        }
                        trackStart(voice)
                    }
                    AudioRecordItem.Status.UPLOAD_FAILED -> {
                        viewModel.selectedRecordId.value = RecordId.Undefined
                    }
                    else -> {}
                }
            }

            // stop when error occurred
            if (itemResult.isFailure) {
                // A failed lookup cancels this job (not a newer one that a restart has put in syncJob), which
                // leaves the loop at the next delay.
                currentCoroutineContext().cancel()
            }

            delay(2000L)

            if (voices.isEmpty()) {
                break
            }
            voices = fetchVoices()
        }
    }

    private fun trackStart(voice: VoiceItem) {
        val source = when (voice.source) {
            RecordFile.Source.FILES -> RecordSourceKind.FILES
            RecordFile.Source.RECORD -> RecordSourceKind.RECORD
            // An UNKNOWN source throws here, after the delete above has run, so run ends with that
            // exception.
            RecordFile.Source.UNKNOWN -> throw IllegalArgumentException()
        }
        viewModel.eventsTracker.logRecordStarted(source, RecordLaunchSource.VOICE_MODE)
    }

    private suspend fun fetchVoices(): List<VoiceItem> {
        return (viewModel.voiceRepository as VoiceRepositoryImpl).voiceLocalDataSource.getSuccessful()
    }
}
