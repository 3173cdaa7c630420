/*
 * Holds the display state of one audio record row: its id, title, info button, URL, status,
 * selection, which controls are enabled and where the record comes from.
 */
package app.audiorecord.ui

import app.flow.message.ButtonIconModel
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl

data class AudioRecordItemUi(
    val id: RecordId,
    val title: String,
    val info: ButtonIconModel,
    val url: RecordUrl,
    val status: ItemStatus,
    val isSelected: Boolean,
    val actionBtnVisible: Boolean,
    val editNameEnabled: Boolean,
    val source: RecordFile.Source,
)  {
    /**
     * Builds a fresh item with status STOPPED, marked selected, action button hidden and name
     * editing disabled.
     */
    constructor(id: RecordId, title: String, info: ButtonIconModel, url: RecordUrl, source: RecordFile.Source)
            : this(id, title, info, url, ItemStatus.STOPPED, true, false, false, source)
}
