/*
 * Holds one option's URL, ratio and nullable subscription type, keyed by the property names.
 */
package org.cyridex.beltara.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class GarmeLixOptionResponse(
    val url: String,
    val ratio: Double,
    val userSubscriptionType: String?,
)
