/*
 * Translates voice items between the domain model and the database row. Value classes are
 * unwrapped to raw fields on the way in and wrapped again on the way out. Statuses are mapped case
 * by case in both directions, and the source enum is stored as its name string.
 */
package app.voice

import org.bridera.beltara.database.model.VoiceItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.FileSizeBytes
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.voice.VoiceItem

/**
 * The when is exhaustive with no else, so adding a status to the domain enum stops compilation
 * here until it gets a database counterpart.
 */
internal fun AudioRecordItem.Status.mapToDbStatus(): VoiceItemDb.Status = when (this) {
    AudioRecordItem.Status.NOT_PROCESSED -> VoiceItemDb.Status.NOT_PROCESSED
    AudioRecordItem.Status.REQUEST_STARTED -> VoiceItemDb.Status.REQUEST_STARTED
    AudioRecordItem.Status.REQUEST_SUCCESSFULLY -> VoiceItemDb.Status.REQUEST_SUCCESSFULLY
    AudioRecordItem.Status.UPLOAD_FAILED -> VoiceItemDb.Status.UPLOAD_FAILED
    AudioRecordItem.Status.RESULTS_SAVED -> VoiceItemDb.Status.RESULTS_SAVED
    AudioRecordItem.Status.DOWNLOADING -> VoiceItemDb.Status.DOWNLOADING
    AudioRecordItem.Status.DOWNLOAD_SUCCESSFULLY -> VoiceItemDb.Status.DOWNLOAD_SUCCESSFULLY
    AudioRecordItem.Status.TRASH -> VoiceItemDb.Status.TRASH
}

/**
 * Optional fields are stored as null when absent on the item, and source is stored by enum name,
 * so renaming a Source constant makes rows already saved unreadable.
 */
internal fun VoiceItem.mapToDbItem(): VoiceItemDb = VoiceItemDb(
    voiceId = this.id.value,
    voiceName = this.name.value,
    status = this.status.mapToDbStatus(),
    durationSeconds = this.durationSeconds?.value,
    filesizeBytes = this.fileSize?.value,
    urlRemote = this.urlRemote?.value,
    urlLocal = this.urlLocal?.value,
    timestamp = this.timestamp,
    source = this.source.name,
    order = this.order
)

/**
 * Nullable raw columns become wrapped values only when present, and valueOf throws
 * IllegalArgumentException if the stored source name matches no Source constant.
 */
internal fun VoiceItemDb.mapToVoiceItem(): VoiceItem = VoiceItem(
    id = RecordId(this.voiceId),
    name = RecordName(this.voiceName),
    status = when (this.status) {
        VoiceItemDb.Status.NOT_PROCESSED -> AudioRecordItem.Status.NOT_PROCESSED
        VoiceItemDb.Status.REQUEST_STARTED -> AudioRecordItem.Status.REQUEST_STARTED
        VoiceItemDb.Status.REQUEST_SUCCESSFULLY -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        VoiceItemDb.Status.UPLOAD_FAILED -> AudioRecordItem.Status.UPLOAD_FAILED
        VoiceItemDb.Status.RESULTS_SAVED -> AudioRecordItem.Status.RESULTS_SAVED
        VoiceItemDb.Status.DOWNLOADING -> AudioRecordItem.Status.DOWNLOADING
        VoiceItemDb.Status.DOWNLOAD_SUCCESSFULLY -> AudioRecordItem.Status.DOWNLOAD_SUCCESSFULLY
        VoiceItemDb.Status.TRASH -> AudioRecordItem.Status.TRASH
    },
    durationSeconds = this.durationSeconds?.let(::DurationSeconds),
    fileSize = this.filesizeBytes?.let(::FileSizeBytes),
    urlRemote = this.urlRemote?.let(::RecordUrl),
    urlLocal = this.urlLocal?.let(::RecordUrl),
    timestamp = this.timestamp,
    source = RecordFile.Source.valueOf(this.source),
    order = this.order
)
