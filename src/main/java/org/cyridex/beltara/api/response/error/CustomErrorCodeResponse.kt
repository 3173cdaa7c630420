/*
 * Carries a numeric error code, read from and written to the JSON key "error_code".
 */
package org.cyridex.beltara.api.response.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomErrorCodeResponse(
    @SerialName("error_code")
    val errorCode: Int,
)
