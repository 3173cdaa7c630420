/*
 * Implements RecordingRepository on top of SingerInteractor, saving record files and singer items
 * through it. Several members cast the interactor to SingerManager to read its token, record-id
 * and cover-name state, so they throw ClassCastException for any other SingerInteractor.
 */
package app.recording2

import app.main.SingerInteractor; import app.main.SingerManager
import app.main.LegalRecordParams
import kotlinx.coroutines.flow.collectLatest

import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.singer.SingerItem

/** Адаптер для сохранения записей в Singer. */
class SingerRecordingRepository(private val singerInteractor: SingerInteractor) : RecordingRepository {
    override suspend fun fetchSingerItem(item: AudioRecordItem): Result<SingerItem?> {
        // Any item that is not a SingerItem yields a failed Result and is not saved.
        if (item !is SingerItem) return Result.failure(IllegalStateException())
        return singerInteractor.saveSinger(item)
    }

    /**
     * collectLatest cancels the running invocation whenever a newer token state arrives.
     */
    suspend fun observeTrackState(flow: DebouncedRecordJob) {
        (singerInteractor as SingerManager).tokenState.collectLatest { flow.invoke(it) }
    }

    override suspend fun fetchRecordName(): String = (singerInteractor as SingerManager).buildCoverName().value

    /**
     * Reads the available count from the current token state without suspending.
     */
    override fun getAvailableLimit(): Int = (singerInteractor as SingerManager).tokenState.value.available.value

    override fun cancelItem(itemId: String) {
        singerInteractor.restartSync()
    }

    /**
     * Publishes the id into the manager's record-id state, wrapped as RecordId.
     */
    override fun selectRecord(id: String) {
        (singerInteractor as SingerManager).recordIdState.value = RecordId(id)
    }

    override suspend fun saveRecordFile(file: RecordFile): Result<SingerItem> {
        return singerInteractor.createSingerFromRecord(file)
    }


    override fun copyWithNewId(audioRecordItem: AudioRecordItem, newId: String): AudioRecordItem {
	    // Only the id changes in the copy, and input that is not a SingerItem throws
	    // IllegalStateException.
	    return (audioRecordItem as? SingerItem)?.copy(id = RecordId(newId))
		    ?: throw IllegalStateException()
    }

    override fun getRecordingConfig(): LegalRecordParams {
        // Fixed limits: durations from 300 to 310 seconds inclusive, at most 15,728,640 bytes (15
        // × 1024 × 1024, which is 15 MiB), and m4a or mp3 files.
        return LegalRecordParams(
            durationSecondsRange = 300..310,
            maxFilesizeBytes = 15_728_640,
	        fileFormats = listOf("m4a", "mp3")
        )
    }
}
