/*
 * Builds playback exception messages from different inputs. A pair of timestamps becomes a
 * discontinuity message that quotes the expected system time first and the actual track position
 * second. Integer codes pick either prefixed or fixed text.
 */
package app.exceptions

import java.util.Locale

open class PlaybackException : Exception {

    constructor(cause: IllegalAccessException) : super(cause)

    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(audioTrackPositionUs: Long, systemTimeUs: Long) : super(
        "Unexpected audio track timestamp discontinuity: expected "
                + systemTimeUs
                + ", got "
                + audioTrackPositionUs
    )

    /**
     * Codes 6 and 7 put a fixed label in front of errorMessage. Any other code, such as 3, keeps
     * errorMessage unchanged as the message.
     */
    constructor(errorMessage: String?, errorCode: Int) : super(
        when (errorCode) {
            6 -> "SmthWrong in request track :$errorMessage"

            7 -> "StatusWrong in request track :$errorMessage"
            else -> errorMessage
        }
    ) {
        if (errorCode != 6 && errorCode != 7) {
            errorMessage?.lowercase(Locale.US)

        }
    }

    /**
     * Code 4 gives "upload failed", code 9 leaves the message null, and any other code gets a
     * generic text.
     */
    constructor(errorCode: Int) : super(
        when (errorCode) {
            4 -> "upload failed"
            9 -> null
            else -> "Unknown StylesException"
        }
    )

}
