/*
 * Carries a public or private flag, serialized under the JSON key "is_public".
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateTrackPrivacyRequest(
    @SerialName("is_public") val isPublic: Boolean
)
