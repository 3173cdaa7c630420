package app.repository

import app.data.DateFormats
import app.manager.DateDelegate
import app.data.DateLocalSource
import app.remote.DateRemoteRepository
import java.util.Calendar

class DateRepository(
    dateLocalDataSource: DateLocalSource,
    dateRemoteDataSource: DateRemoteRepository,
    dateFormatLocalDataSource: DateFormats,
    dateManager: DateDelegate,
) {

    val dateLocalSource: DateLocalSource = dateLocalDataSource
    private val dateFormatSource: DateFormats = dateFormatLocalDataSource

    /** The date and time formats (the debug panel's subscription history shows its purchases' times in them). */
    val dateFormats: DateFormats get() = dateFormatSource

    private val dateManager: DateDelegate = dateManager

    /**
     * Evaluated once, when the repository is constructed.
     */
    val dateFlow = dateManager.dateStateFlow

    init {
        // The manager reports a date only once started.
        dateManager.start()
    }

    /**
     * Returns a new Calendar set to the current time in the default time zone and locale.
     */
    fun getCalendar(): Calendar {
        val date = Calendar.getInstance()
        return date
    }
}
