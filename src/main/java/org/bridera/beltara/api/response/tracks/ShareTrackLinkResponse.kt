/*
 * Maps a share-link JSON reply; short_url has no default, so that key must always be present.
 */
package org.bridera.beltara.api.response.tracks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareTrackLinkResponse(
    @SerialName("status")
    var status: Int? = null,
    @SerialName("short_url")
    var shortUrl: String?
)
