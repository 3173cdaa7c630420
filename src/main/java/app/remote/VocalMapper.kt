package app.remote

import java.util.Calendar
import org.bridera.beltara.api.response.vocal.VocalData
import org.bridera.beltara.api.response.vocal.VocalResponse
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.voice.VoiceItem

/**
 * This is a private per-file copy with the same mapping as the singer one, so changes must be made
 * in both.
 */
private fun toRecordStatus(status: VocalData.Status): AudioRecordItem.Status? {
    return when (status) {
        VocalData.Status.PENDING -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        VocalData.Status.IN_PROGRESS -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        VocalData.Status.COMPLETED -> AudioRecordItem.Status.RESULTS_SAVED
        VocalData.Status.RETRY -> AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        VocalData.Status.FAILED -> AudioRecordItem.Status.UPLOAD_FAILED
    }
}

internal fun VocalResponse.toVoiceItem(): VoiceItem? {
    val vocalData = this.vocalData
    val status = vocalData?.status
    // A missing vocalData, id or status yields null, and a missing name becomes empty.
    val vocalItem = VoiceItem(
        randomId = RecordId(vocalData?.id ?: return null),
        filename = RecordName(vocalData?.name ?: ""),
        status = toRecordStatus(status ?: return null) ?: return null,
        url = this.vocalData?.url?.let { RecordUrl(it) },
        creationTime = Calendar.getInstance(),
        source = RecordFile.Source.UNKNOWN,
        position = Int.MIN_VALUE,
    )
    return vocalItem
}
