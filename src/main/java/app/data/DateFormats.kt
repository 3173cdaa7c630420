/*
 * Holds lazily created locale-default short time and medium date formats, plus Locale.US copies of
 * their patterns built by DateFormatFactory.
 */
package app.data

import android.content.Context
import java.text.DateFormat

class DateFormats(val context: Context) {
    val timeFormatSource: Lazy<DateFormat> = lazy { DateFormat.getTimeInstance(DateFormat.SHORT) }
    val dateFormatSource: Lazy<DateFormat> = lazy { DateFormat.getDateInstance(DateFormat.MEDIUM) }
    /**
     * The first read of timeFormat also forces timeFormatSource, because the factory reads it.
     */
    val timeFormat: Lazy<DateFormat> = lazy(DateFormatFactory(this, 0))
    val dateFormat: Lazy<DateFormat> = lazy(DateFormatFactory(this, 1))
}
