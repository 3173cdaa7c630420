package app.data

import android.content.Context
import app.beltara.di.LazyInitializer
import java.text.DateFormat

class DateFormats(val context: Context) {
    val timeFormatSource: Lazy<DateFormat> = lazy(LazyInitializer(13))
    val dateFormatSource: Lazy<DateFormat> = lazy(LazyInitializer(14))
    /**
     * These take the source patterns on first access and rebuild them with Locale.US.
     */
    val timeFormat: Lazy<DateFormat> = lazy(DateFormatFactory(this, 0))
    val dateFormat: Lazy<DateFormat> = lazy(DateFormatFactory(this, 1))

    init {
        lazy(LazyInitializer(15))
    }
}
