/*
 * Wraps TrackResponse.Status.serializer() so that a bad status never fails decoding: exceptions
 * are printed and UNKNOWN is returned, while encoding delegates unchanged.
 */
package org.bridera.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.bridera.beltara.api.response.tracks.TrackResponse
import util.createDescriptor

class TrackResponseStatusSerializer : KSerializer<TrackResponse.Status> {
    override val descriptor = "TrackResponseStatusSerializer".createDescriptor()

    override fun deserialize(decoder: Decoder): TrackResponse.Status = try {
        decoder.decodeSerializableValue(TrackResponse.Status.serializer())
    } catch (e: Exception) {
        // Because it catches Exception rather than a specific type, any delegate failure, not just
        // an unknown name, maps to UNKNOWN.
        e.printStackTrace()
        TrackResponse.Status.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: TrackResponse.Status) {
        encoder.encodeSerializableValue(TrackResponse.Status.serializer(), value)
    }
}
