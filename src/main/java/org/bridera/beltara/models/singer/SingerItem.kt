/*
 * Describes one singer record as an AudioRecordItem: its id, name and status, optional duration,
 * file size and remote or local URLs, a timestamp, a selection flag, its source and its order.
 * Only id, name, status, timestamp, source and order must be given. toBrief narrows it to a
 * SingerItemBrief.
 */
package org.bridera.beltara.models.singer

import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.FileSizeBytes
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import java.util.Calendar

data class SingerItem(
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
    override val order: Int,
) : AudioRecordItem {
    /**
     * Keeps only id and name and drops every other field.
     */
    fun toBrief(): SingerItemBrief = SingerItemBrief(id = id, name = name)
}
