/*
 * Decodes and encodes TrackResponse.Status with its generated serializer. Any decoding failure
 * maps to Status.UNKNOWN, so an unfamiliar status does not stop the decoding of the response.
 */
package org.cyridex.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.beltara.api.response.tracks.TrackResponse

class TrackResponseStatusSerializer : KSerializer<TrackResponse.Status> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "TrackResponseStatusSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): TrackResponse.Status {
        return try {
            // Every exception type is caught here. Both unlisted values and other decoding errors
            // become UNKNOWN after the stack trace is printed.
            decoder.decodeSerializableValue(TrackResponse.Status.serializer())
        } catch (e: Exception) {
            e.printStackTrace()
            TrackResponse.Status.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: TrackResponse.Status) {
        TrackResponse.Status.serializer().serialize(encoder, value)
    }

}
