/*
 * Wraps a file size in bytes as a distinct Long type.
 */
package org.bridera.beltara.models.audiorecord

@JvmInline
value class FileSizeBytes(val value: Long)
