/*
 * Maps singer responses, either a page list or a single response, into SingerItem values through
 * the private toRecordStatus table. Entries without an id or a status are dropped, and a missing
 * name becomes an empty RecordName. List entries take their position as order, while a single
 * response gets Int.MIN_VALUE.
 */
package app.remote

import java.util.Calendar
import org.bridera.beltara.api.response.singer.SingerData
import org.bridera.beltara.api.response.singer.SingerListPageResponse
import org.bridera.beltara.api.response.singer.SingerResponse
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.FileSizeBytes
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem

internal fun SingerListPageResponse.toSingerItems(): List<SingerItem> {
    // The index comes from the original list, so skipped entries leave gaps. If the middle of
    // three items has no id, the rest get order 0 and 2.
    return singerDataList.mapIndexedNotNull { index, item ->
        val singer = SingerItem(
            id = RecordId(item.id ?: return@mapIndexedNotNull null),
            name = RecordName(item.name ?: ""),
            status = toRecordStatus(item.status ?: return@mapIndexedNotNull null) ?: return@mapIndexedNotNull null,
            durationSeconds = item.duration?.let { DurationSeconds(it.toInt()) },
            fileSize = item.sizeBytes?.let { FileSizeBytes(it) },
            urlRemote = item.url?.let { RecordUrl(it) },
            timestamp = Calendar.getInstance(),
            source = RecordFile.Source.UNKNOWN,
            order = index,
        )
        singer
    }
}

private fun toRecordStatus(status: SingerData.Status): AudioRecordItem.Status? {
    // Three in-flight states share REQUEST_SUCCESSFULLY; only COMPLETED gives RESULTS_SAVED and
    // only FAILED gives UPLOAD_FAILED. VocalMapper has the same table and must stay in step.
    return when (status) {
        SingerData.Status.PENDING -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        SingerData.Status.IN_PROGRESS -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        SingerData.Status.COMPLETED -> AudioRecordItem.Status.RESULTS_SAVED
        SingerData.Status.RETRY -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        SingerData.Status.FAILED -> AudioRecordItem.Status.UPLOAD_FAILED
    }
}

internal fun SingerResponse.toSingerItem(): SingerItem? {
    val singerData = this.singerData
    // The status is checked before the id, and either one missing returns null.
    val status = singerData?.status ?: return null
    // Unlike the list mapping, durationSeconds and fileSize are not passed here.
    val singer = SingerItem(
        id = RecordId(singerData.id ?: return null),
        name = RecordName(singerData.name ?: ""),
        status = toRecordStatus(status) ?: return null,
        urlRemote = this.singerData?.url?.let { RecordUrl(it) },
        timestamp = Calendar.getInstance(),
        source = RecordFile.Source.UNKNOWN,
        order = Int.MIN_VALUE,
    )
    return singer
}
