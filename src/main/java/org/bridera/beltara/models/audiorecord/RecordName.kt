/*
 * Wraps a record's name string as a distinct type.
 */
package org.bridera.beltara.models.audiorecord

@JvmInline
value class RecordName(val value: String)
