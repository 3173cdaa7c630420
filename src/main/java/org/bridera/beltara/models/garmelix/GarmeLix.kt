/*
 * Holds a banner's URL, ratio, event name, download flag and optional subscription type.
 */
package org.bridera.beltara.models.garmelix

data class GarmeLix(
    val url: String,
    val ratio: Double,
    val snEventName: String,
    val isDownloaded: Boolean = false,
    val userSubscriptionType: UserSubscriptionType? = null,
)
