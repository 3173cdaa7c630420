/*
 * Wraps a record's string identifier; Undefined is a shared placeholder id.
 */
package org.bridera.beltara.models.audiorecord

@JvmInline
value class RecordId(val value: String) {
    companion object {
        val Undefined: RecordId = RecordId("")
    }
}
