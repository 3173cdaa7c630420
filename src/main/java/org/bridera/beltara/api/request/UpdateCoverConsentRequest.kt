/*
 * Request body for a cover consent choice; email, firebase_id and agree have no defaults, so each
 * must be supplied.
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCoverConsentRequest(
    val email: String,
    @SerialName("firebase_id")
    val firebaseId: String,
    val agree: Boolean
)
