/*
 * Minimal view of a record: just its id and name.
 */
package org.bridera.beltara.models.audiorecord

interface RecordItemBrief {
    val id: RecordId
    val name: RecordName
}
