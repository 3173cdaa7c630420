/*
 * Row model that buildSingerItems builds. Because it is a data class, equality compares every
 * field, and id also serves as the row key in SingerListContent.
 */
package app.audiorecord.work

import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import app.flow.message.ButtonIconModel as UiText

data class SingerItemUi(
    val id: RecordId,
    val title: String,
    val info: UiText,
    val url: RecordUrl,
    val status: SingerStatus,
    val isSelected: Boolean,
    val actionBtnVisible: Boolean,
    val editNameEnabled: Boolean,
    val source: RecordFile.Source,
)
