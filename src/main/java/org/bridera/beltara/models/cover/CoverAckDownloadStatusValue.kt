/*
 * Wraps an integer status in which zero alone counts as success.
 */
package org.bridera.beltara.models.cover

@JvmInline
value class CoverAckDownloadStatusValue(val value: Int) {
    fun isSuccess(): Boolean = value == 0
}
