/*
 * Holds one requested page of singer items; total count and timestamp may be null.
 */
package org.bridera.beltara.models.singer

data class SingerPage(
    val requestPage: Int,
    val items: List<SingerItem>,
    val totalCount: Int?,
    val timestamp: Long?
)
