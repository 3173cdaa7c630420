/*
 * Describes one voice record as an AudioRecordItem, and can reduce it to a brief holding only its
 * id and name.
 */
package org.bridera.beltara.models.voice

import java.util.Calendar

import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.FileSizeBytes
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl

/**
 * Duration, size and both URLs may be null, while timestamp, status, source and order have no
 * defaults and must be given.
 */
data class VoiceItem(
    override val id: RecordId,
    override val name: RecordName,
    override val status: AudioRecordItem.Status,
    override val durationSeconds: DurationSeconds? = null,
    override val fileSize: FileSizeBytes? = null,
    override val urlRemote: RecordUrl? = null,
    override val urlLocal: RecordUrl? = null,
    override val timestamp: Calendar,
    override val isSelected: Boolean = false,
    override val source: RecordFile.Source,
    override val order: Int
): AudioRecordItem {
    /**
     * Items that differ only in status, URLs or selection yield equal briefs.
     */
    fun toBrief() = VoiceItemBrief(
        id = id,
        name = name
    )
}
