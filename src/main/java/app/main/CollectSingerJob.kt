package app.main

import app.repository.SingerRepositoryImpl
import app.singer.data.SingerRepository
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.singer.SingerItemBrief

class CollectSingerJob(
    private val viewModel: SingerManager
) {

    suspend fun run(recordId: RecordId) {
        // An undefined id and an id with no stored singer both emit SingerItemBrief.undefined, so
        // collectors always get a value.
        val singerBrief =
            if (recordId == RecordId.undefined) {
                SingerItemBrief.undefined
            } else {
                val singerRepository = (viewModel.singerRepository as SingerRepositoryImpl).singerLocalDataSource as SingerRepository
                singerRepository.getBySingerId(recordId.value)?.toBrief() ?: SingerItemBrief.undefined
            }
        viewModel.singerBriefState.emit(singerBrief)
    }
}
