/*
 * Holds just a singer record's id and name as a RecordItemBrief, and offers Undefined as a
 * placeholder value.
 */
package org.bridera.beltara.models.singer

import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordItemBrief
import org.bridera.beltara.models.audiorecord.RecordName

data class SingerItemBrief(
    override val id: RecordId,
    override val name: RecordName,
) : RecordItemBrief {
    companion object {
        /**
         * Pairs RecordId.Undefined with an empty name.
         */
        val Undefined = SingerItemBrief(
            id = RecordId.Undefined,
            name = RecordName("")
        )
    }
}
