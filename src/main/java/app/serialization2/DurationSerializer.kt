/*
 * Converts durations to and from ISO-style text that starts with PT. It is registered under the
 * same descriptor kind as kotlin.String. Reading parses the decoded string and rethrows a parse
 * failure with the offending text. Writing puts the sign in front, then builds the hour, minute
 * and second parts from the absolute value.
 */
package app.serialization2

import Ub.b_2
import Wb.f_2
import Wb.h_2
import Xb.c_2
import Xb.d_2
import Yb.q0_2

internal object DurationSerializer : b_2<Ab.d_2> {
    override val descriptor: h_2 = q0_2("kotlin.time.Duration", f_2.j)

    override fun deserialize(decoder: c_2): Ab.d_2 {
        val value = decoder.n()
        val rawValue = try {
            H4.f_2.l(value)
        } catch (e: IllegalArgumentException) {
            // The original exception is kept as the cause, so the parser's own message is not
            // lost.
            throw IllegalArgumentException("Invalid ISO duration string format: '$value'.", e)
        }
        return Ab.d_2(rawValue)
    }

    override fun serialize(encoder: d_2, value: Ab.d_2) {
        val rawValue = value.a
        val builder = StringBuilder()
        // The sign is written once in front, so every later part is computed from the absolute
        // value.
        if (rawValue < 0L) {
            builder.append('-')
        }
        builder.append("PT")
        val absolute = if (rawValue < 0L) Ab.d_2.i(rawValue) else rawValue
        var hours = Ab.d_2.g(absolute, Ab.f_2.HOURS)
        val minutes = if (Ab.d_2.e(absolute)) 0 else (Ab.d_2.g(absolute, Ab.f_2.MINUTES) % 60).toInt()
        val seconds = if (Ab.d_2.e(absolute)) 0 else (Ab.d_2.g(absolute, Ab.f_2.SECONDS) % 60).toInt()
        val nanoseconds = Ab.d_2.d(absolute)
        // Infinite durations are written with a fixed large hour count.
        if (Ab.d_2.e(rawValue)) {
            hours = 9999999999999L
        }
        val hasHours = hours != 0L
        val hasSeconds = seconds != 0 || nanoseconds != 0
        // Minutes are written whenever both hours and seconds are present, even if they are zero.
        // For example, 1 hour and 5 seconds gives 1H then 0M then the seconds part.
        val hasMinutes = minutes != 0 || (hasSeconds && hasHours)
        if (hasHours) {
            builder.append(hours)
            builder.append('H')
        }
        if (hasMinutes) {
            builder.append(minutes)
            builder.append('M')
        }
        // When neither hours nor minutes are written, a seconds part is always added, so the
        // result is never bare PT.
        if (hasSeconds || (!hasHours && !hasMinutes)) {
            // The seconds part is written with up to 9 fractional digits for the nanoseconds,
            // followed by S.
            Ab.d_2.b(builder, seconds, nanoseconds, 9, "S", true)
        }
        encoder.r(builder.toString())
    }
}
