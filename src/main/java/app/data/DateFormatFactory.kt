/*
 * Builds a Locale.US SimpleDateFormat whose pattern is copied from a locale-default format held by
 * DateFormats. Variant 0 copies the time format, and any other value copies the date format. If
 * the default is not a SimpleDateFormat, the cast throws and a fixed fallback pattern is used.
 */
package app.data

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatFactory(private val formats: DateFormats, private val variant: Int) : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return when (variant) {
            0 -> {
                val pattern = try {
                    (formats.timeFormatSource.value as SimpleDateFormat).toPattern()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The fallback follows the device's 24-hour setting, so 14:05 shows as "14:05"
                    // or as "02:05 PM".
                    if (android.text.format.DateFormat.is24HourFormat(formats.context)) "HH:mm" else "hh:mm a"
                }
                SimpleDateFormat(pattern, Locale.US)
            }

            else -> {
                val pattern = try {
                    (formats.dateFormatSource.value as SimpleDateFormat).toPattern()
                } catch (e: Exception) {
                    e.printStackTrace()
                    "MMM dd yyyy"
                }
                SimpleDateFormat(pattern, Locale.US)
            }
        }
    }
}
