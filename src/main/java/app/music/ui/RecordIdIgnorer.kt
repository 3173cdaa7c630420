/*
 * A shared RecordId callback that accepts any id and does nothing.
 */
package app.music.ui

import org.bridera.beltara.models.audiorecord.RecordId

object RecordIdIgnorer: (RecordId) -> Unit {
    override fun invoke(value: RecordId): Unit = Unit
}
