package org.bridera.beltara.api.request

import kotlinx.serialization.Serializable

@Serializable
data class ValidateUrlRequest(
    val url: String
)
