/*
 * Holds a track response's metadata for kotlinx.serialization, where every field may be absent and
 * defaults to null. The JSON key error_type is read into a sealed ErrorType through the serializer
 * named on that class.
 */
package org.bridera.beltara.api.response.tracks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.bridera.beltara.api.serializer.MetadataErrorTypeSerializer

@Serializable
data class Metadata(
    val type: String? = null,
    val prompt: String? = null,
    val tags: String? = null,
    val stream: Boolean? = null,
    @SerialName(value = "error_type")
    val errorType: ErrorType? = null,
) {

    @Serializable(with = MetadataErrorTypeSerializer::class)
    sealed class ErrorType(open val value: String) {

        data object ModerationFailure : ErrorType(MODERATION_FAILURE)
        /**
         * The default "unknown" applies only when no value is passed; valueOf always passes the
         * raw string.
         */
        data class Unknown(override val value: String = UNKNOWN) : ErrorType(value)

        companion object {
            private const val MODERATION_FAILURE = "moderation_failure"
            private const val UNKNOWN = "unknown"

            /**
             * Only the exact string "moderation_failure" gives the shared ModerationFailure
             * object; any other string, such as "spam", becomes Unknown("spam").
             */
            fun valueOf(value: String): ErrorType {
                return when (value) {
                    MODERATION_FAILURE -> ModerationFailure
                    else -> Unknown(value)
                }
            }
        }
    }
}
