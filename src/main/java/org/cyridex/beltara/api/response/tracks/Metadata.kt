/*
 * Holds optional track metadata from an API response; every field defaults to null when absent.
 * The JSON key error_type fills errorType, a sealed type handled by a custom serializer.
 */
package org.cyridex.beltara.api.response.tracks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.beltara.api.serializer.MetadataErrorTypeSerializer

@Serializable
data class Metadata(
    val type: String? = null,
    val prompt: String? = null,
    val tags: String? = null,
    val stream: Boolean? = null,
    @SerialName("error_type")
    val errorType: ErrorType? = null,
) {
    @Serializable(with = MetadataErrorTypeSerializer::class)
    sealed class ErrorType(
        open val value: String
    ) {
        data object ModerationFailure : ErrorType(MODERATION_FAILURE)

        /**
         * Keeps any unrecognised error string as its value; built with no argument, it holds
         * "unknown".
         */
        data class Unknown(override val value: String = UNKNOWN) : ErrorType(value)

        companion object {
            private const val MODERATION_FAILURE = "moderation_failure"
            private const val UNKNOWN = "unknown"

            /**
             * Matches exactly and case-sensitively, so "moderation_failure" gives the singleton,
             * while "Moderation_Failure" gives Unknown("Moderation_Failure").
             */
            fun valueOf(value: String): ErrorType = if (value == MODERATION_FAILURE) {
                ModerationFailure
            } else {
                Unknown(value)
            }
        }
    }
}
