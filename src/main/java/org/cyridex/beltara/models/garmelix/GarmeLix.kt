package org.cyridex.beltara.models.garmelix

/**
 * isDownloaded starts false, and userSubscriptionType stays null unless one is supplied.
 */
data class GarmeLix(
    val url: String,
    val ratio: Double,
    val snEventName: String,
    val isDownloaded: Boolean = false,
    val userSubscriptionType: UserSubscriptionType? = null,
)
