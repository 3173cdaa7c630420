package app.main

import app.analytics.events.RecordLaunchSource
import app.analytics.events.RecordSourceKind
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.singer.SingerItem
import repository.SingerRepositoryImpl

internal class SingerCoverSyncCoroutine(private val manager: SingerManager) {

    /**
     * Polls once a minute and ends as soon as the local store holds no singers awaiting training.
     */
    suspend fun run() {
        do {
            val singers: List<SingerItem> =
                (manager.singerRepository as SingerRepositoryImpl).singerLocalDataSource.getSuccessfulItems()
            // Only the first stored singer is checked on each pass.
            val singer = singers.firstOrNull() ?: return
            val result: Result<SingerItem> =
                (manager.singerRepository as SingerRepositoryImpl).fetchSingerItem(singer.id)
            result.onSuccess { item ->
                when (item?.status) {
                    AudioRecordItem.Status.RESULTS_SAVED -> {
                        // resetRecord runs only while a record id is set.
                        if (manager.recordIdState.value != RecordId.Undefined) {
                            manager.resetRecord(manager.recordIdState.value.value)
                        }
                        manager.eventsTracker.logRecordStarted(
                            when (singer.source) {
                                RecordFile.Source.FILES -> RecordSourceKind.FILES
                                RecordFile.Source.RECORD -> RecordSourceKind.RECORD
                                // An UNKNOWN source throws here, which escapes the success handler
                                // and ends run.
                                RecordFile.Source.UNKNOWN -> throw IllegalArgumentException()
                            },
                            RecordLaunchSource.COVER
                        )
                    }
                    AudioRecordItem.Status.UPLOAD_FAILED -> {
                        // An ERROR status clears the record id, so later SUCCESS rounds skip
                        // processRecord.
                        manager.recordIdState.value = RecordId.Undefined
                    }
                    else -> Unit
                }
            }
            // Any fetch failure cancels this sync job; a null item or another status leaves state
            // untouched.
            if (result.exceptionOrNull() != null) {
                currentCoroutineContext().cancel()
            }
            // Poll again after one minute
            delay(60_000L)
        } while (singers.isNotEmpty())
    }
}
