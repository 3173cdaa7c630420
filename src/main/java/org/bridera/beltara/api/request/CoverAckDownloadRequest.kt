/*
 * Serializes a single track id under the JSON key "track_id".
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoverAckDownloadRequest(@SerialName("track_id") val trackId: String)
