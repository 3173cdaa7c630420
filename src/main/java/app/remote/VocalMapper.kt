/*
 * Maps a vocal response into a VoiceItem through its own status extension. It returns null when
 * the id or status is missing, turns a missing name into an empty RecordName, and sets order to
 * Int.MIN_VALUE.
 */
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
 * The same mapping as the singer one, so changes must be made in both.
 */
internal fun VocalData.Status.toRecordStatus(): AudioRecordItem.Status? {
    // PENDING, IN_PROGRESS and RETRY become REQUEST_SUCCESSFULLY, COMPLETED gives RESULTS_SAVED,
    // and FAILED gives UPLOAD_FAILED.
    return when (this) {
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
    // The id is evaluated before the status inside the constructor arguments; either one missing
    // returns null before any item is built.
    val vocalItem = VoiceItem(
        id = RecordId(vocalData?.id ?: return null),
        name = RecordName(vocalData?.name ?: ""),
        status = (status ?: return null).toRecordStatus() ?: return null,
        urlRemote = this.vocalData?.url?.let { RecordUrl(it) },
        timestamp = Calendar.getInstance(),
        source = RecordFile.Source.UNKNOWN,
        order = Int.MIN_VALUE,
    )
    return vocalItem
}
