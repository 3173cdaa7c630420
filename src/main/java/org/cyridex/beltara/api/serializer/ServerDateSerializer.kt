package org.cyridex.beltara.api.serializer

import android.annotation.SuppressLint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses and formats millisecond timestamps that end in a Z suffix.
 */
internal class ServerDateSerializer : KSerializer<Date> {

    companion object {
        /**
         * The quoted 'Z' is literal text. The suffix is matched but not read as a zone, so the
         * formatter's time zone is set to UTC for parsing and formatting.
         */
        private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    @SuppressLint("SimpleDateFormat")
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "ServerDate",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): Date =
        try {
            dateFormat.parse(decoder.decodeString())!!
        } catch (e: Exception) {
            // An unparseable or mismatched string decodes as the current time, not as an error.
            Date()
        }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(dateFormat.format(value))
    }
}
