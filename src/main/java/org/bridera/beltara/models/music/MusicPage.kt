/*
 * Holds one requested page of music items; totalCount and timestamp may be null.
 */
package org.bridera.beltara.models.music

data class MusicPage(
    val requestPage: Int,
    val items: List<MusicItem>,
    val totalCount: Int?,
    val timestamp: Long?,
)
