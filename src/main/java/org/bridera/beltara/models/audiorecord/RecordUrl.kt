/*
 * Wraps a record location string, local or remote, as a distinct type.
 */
package org.bridera.beltara.models.audiorecord

@JvmInline
value class RecordUrl(val value: String)
