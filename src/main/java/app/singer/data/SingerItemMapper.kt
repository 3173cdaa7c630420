/*
 * Converts singers between the domain SingerItem and the SingerItemDb database row, in both
 * directions. Value wrappers are unwrapped to raw columns on write and rebuilt on read. Status is
 * matched constant by constant through two exhaustive `when` mappings, and source is stored as its
 * enum name. A value written by toDbItem and read back by toItem yields the same fields.
 */
package app.singer.data

import org.bridera.beltara.database.model.SingerItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.FileSizeBytes
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem

/**
 * Optional fields stay null instead of taking defaults. Source is written as the constant's name,
 * so renaming a RecordFile.Source constant leaves older rows unreadable by toItem.
 */
fun SingerItem.toDbItem(): SingerItemDb {
    return SingerItemDb(
        singerId         = id.value,
        singerName       = name.value,
        status           = status.toDbStatus(),
        durationSeconds  = durationSeconds?.value,
        filesizeBytes    = fileSize?.value,
        urlRemote        = urlRemote?.value,
        urlLocal         = urlLocal?.value,
        timestamp        = timestamp,
        source           = source.name,
        order            = order,
    )
}

/**
 * Only non-null columns are wrapped, through `let`, so an absent size or URL stays absent.
 * `valueOf` throws IllegalArgumentException when the stored source string matches no current
 * constant.
 */
fun SingerItemDb.toItem(): SingerItem {
    return SingerItem(
        id              = RecordId(singerId),
        name            = RecordName(singerName),
        status          = toRecordItemStatus(status),
        durationSeconds = durationSeconds?.let { DurationSeconds(it) },
        fileSize        = filesizeBytes?.let { FileSizeBytes(it) },
        urlRemote       = urlRemote?.let { RecordUrl(it) },
        urlLocal        = urlLocal?.let { RecordUrl(it) },
        timestamp       = timestamp,
        source          = RecordFile.Source.valueOf(source),
        order           = order,
    )
}

/**
 * The `when` has no `else`, so adding a constant to AudioRecordItem.Status stops compilation here
 * until it is mapped. Each status maps to the constant of the same name.
 */
fun AudioRecordItem.Status.toDbStatus(): SingerItemDb.Status {
    return when (this) {
        AudioRecordItem.Status.NOT_PROCESSED        -> SingerItemDb.Status.NOT_PROCESSED
        AudioRecordItem.Status.REQUEST_STARTED       -> SingerItemDb.Status.REQUEST_STARTED
        AudioRecordItem.Status.REQUEST_SUCCESSFULLY  -> SingerItemDb.Status.REQUEST_SUCCESSFULLY
        AudioRecordItem.Status.UPLOAD_FAILED         -> SingerItemDb.Status.UPLOAD_FAILED
        AudioRecordItem.Status.RESULTS_SAVED         -> SingerItemDb.Status.RESULTS_SAVED
        AudioRecordItem.Status.DOWNLOADING           -> SingerItemDb.Status.DOWNLOADING
        AudioRecordItem.Status.DOWNLOAD_SUCCESSFULLY -> SingerItemDb.Status.DOWNLOAD_SUCCESSFULLY
        AudioRecordItem.Status.TRASH                 -> SingerItemDb.Status.TRASH
    }
}

/**
 * This is the mirror of toDbStatus and must change with it, so that a status survives a write and
 * read unchanged.
 */
private fun toRecordItemStatus(status: SingerItemDb.Status): AudioRecordItem.Status {
    return when (status) {
        SingerItemDb.Status.NOT_PROCESSED        -> AudioRecordItem.Status.NOT_PROCESSED
        SingerItemDb.Status.REQUEST_STARTED      -> AudioRecordItem.Status.REQUEST_STARTED
        SingerItemDb.Status.REQUEST_SUCCESSFULLY  -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        SingerItemDb.Status.UPLOAD_FAILED        -> AudioRecordItem.Status.UPLOAD_FAILED
        SingerItemDb.Status.RESULTS_SAVED        -> AudioRecordItem.Status.RESULTS_SAVED
        SingerItemDb.Status.DOWNLOADING          -> AudioRecordItem.Status.DOWNLOADING
        SingerItemDb.Status.DOWNLOAD_SUCCESSFULLY -> AudioRecordItem.Status.DOWNLOAD_SUCCESSFULLY
        SingerItemDb.Status.TRASH                -> AudioRecordItem.Status.TRASH
    }
}
