/*
 * Carries one requested page of voice items, with an optional total count and timestamp.
 */
package org.bridera.beltara.models.voice

data class VoicesPage(
    val requestPage: Int,
    val items: List<VoiceItem>,
    val totalCount: Int?,
    val timestamp: Long?,
)
