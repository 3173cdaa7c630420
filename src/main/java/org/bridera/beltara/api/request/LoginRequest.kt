/*
 * Serializable login body that sends oldToken under the JSON key token.
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    @SerialName("token") val oldToken: String
)
