package app.main

import repository.SingerRepositoryImpl
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.singer.SingerItemBrief

class CollectSingerJob(
    private val viewModel: SingerManager
) {

    suspend fun run(recordId: RecordId) {
        // An undefined id and an id with no stored singer both emit SingerItemBrief.Undefined, so
        // collectors always get a value.
        val singerBrief =
            if (recordId == RecordId.Undefined) {
                SingerItemBrief.Undefined
            } else {
                val singerRepository = (viewModel.singerRepository as SingerRepositoryImpl).singerLocalDataSource
                singerRepository.getBySingerId(recordId.value)?.toBrief() ?: SingerItemBrief.Undefined
            }
        viewModel.singerBriefState.emit(singerBrief)
    }
}
