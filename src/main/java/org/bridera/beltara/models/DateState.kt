package org.bridera.beltara.models

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

/**
 * Represents the state of a date: either a concrete date or unavailable.
 */
sealed class DateState {
    /**
     * Represents an available date.
     *
     * @property date The date.
     * @property time The time.
     * @property zone The time zone.
     */
    data class AvailableDate(
        val date: LocalDate,
        val time: LocalTime,
        val zone: ZoneId
    ) : DateState() {
        /**
         * Converts the [AvailableDate] to a [Calendar] instance.
         *
         * @return The [Calendar] instance.
         */
        fun convertToCalendar(): Calendar {
            // A local time in a DST gap is shifted forward by the gap length; in an overlap the
            // earlier offset is used.
            val javaDate = Date.from(time.atDate(date).atZone(zone).toInstant())
            // Here `time` is the Calendar's own property, and the calendar keeps the default zone
            // rather than `zone`.
            return Calendar.getInstance().apply { time = javaDate }
        }
    }

    /**
     * Represents a date that is unavailable.
     */
    object Unavailable : DateState()
}
