/*
 * Serializable login body that sends fbToken under its own name; oldToken may be null.
 */
package org.cyridex.beltara.api.request

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val fbToken: String,
    val oldToken: String?
)
