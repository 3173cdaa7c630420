/*
 * Wraps the tracks list so it can be decoded into track items.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TutorialResponse(
    val tracks: List<TrackItemResponse>
)
