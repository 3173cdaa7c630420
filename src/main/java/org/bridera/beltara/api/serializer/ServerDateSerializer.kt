package org.bridera.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import util.createDescriptor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ServerDateSerializer : KSerializer<Date> {

    /**
     * One format instance is created per serializer and shared by parsing and formatting.
     */
    private val dateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor: SerialDescriptor = "ServerDate".createDescriptor()

    // Falls back to the current date when the value can't be read or parsed
    override fun deserialize(decoder: Decoder): Date {
        return try {
            val value = decoder.decodeString()
            // parse throws when the text does not match, which the catch below turns into the
            // current date.
            dateFormat.parse(value)!!
        } catch (e: Exception) {
            Date()
        }
    }

    override fun serialize(encoder: Encoder, value: Date) {
        val formattedDate = dateFormat.format(value)
        encoder.encodeString(formattedDate)
    }

    companion object {
        /**
         * The trailing Z is a quoted literal, so no offset is read from the text; times are read
         * and written in UTC.
         */
        private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
