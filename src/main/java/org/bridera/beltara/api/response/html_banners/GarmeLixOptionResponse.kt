/*
 * Serializable option pairing a url with a numeric ratio and a nullable subscription type.
 */
package org.bridera.beltara.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class GarmeLixOptionResponse(
    val url: String,
    val ratio: Double,
    val userSubscriptionType: String?
)
