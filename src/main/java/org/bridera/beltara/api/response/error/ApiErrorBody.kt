/*
 * Models a serializable API error, where JSON "status" fills errorCode and detail may be null.
 */
package org.bridera.beltara.api.response.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorBody(
    @SerialName("status")
    val errorCode: Int,
    val detail: String?,
)
