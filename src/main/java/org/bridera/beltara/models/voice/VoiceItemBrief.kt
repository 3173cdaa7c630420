package org.bridera.beltara.models.voice

import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordItemBrief
import org.bridera.beltara.models.audiorecord.RecordName

data class VoiceItemBrief(
    override val id: RecordId,
    override val name: RecordName,
): RecordItemBrief {
    companion object {
        /**
         * Data class equality means any brief with RecordId.Undefined and an empty name equals
         * Undefined.
         */
        val Undefined = VoiceItemBrief(
            id = RecordId.Undefined,
            name = RecordName("")
        )
    }
}
