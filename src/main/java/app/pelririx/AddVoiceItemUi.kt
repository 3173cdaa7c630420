/*
 * Holds a voice record's id and display title as a RecordMarker list item.
 */
package app.pelririx

import app.flow.message.ButtonIconModel as UiText
import org.bridera.beltara.models.audiorecord.RecordId

data class AddVoiceItemUi(
    val id: RecordId,
    val title: UiText
) : app.main.RecordMarker
