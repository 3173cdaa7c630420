package app.database.converter

import java.util.Calendar
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.database.model.ProofItemDb

/**
 * The database's type converters, as the generated DAO code calls them: a Calendar is stored as
 * its epoch milliseconds, an enum by its constant name.
 */
class DateConverter {
    companion object {
        @JvmStatic
        fun fromTimestamp(value: Long?): Calendar? =
            value?.let { Calendar.getInstance().apply { timeInMillis = it } }

        @JvmStatic
        fun toTimestamp(calendar: Calendar?): Long? = calendar?.timeInMillis
    }
}

object MusicItemStatusConverter {
    @JvmStatic
    fun fromString(value: String?): MusicItemDb.Status? = value?.let { MusicItemDb.Status.valueOf(it) }
}

object InputFillTypeConverter {
    @JvmStatic
    fun fromString(value: String?): MusicItemDb.InputFillType? =
        value?.let { MusicItemDb.InputFillType.valueOf(it) }
}

object StatusConverter {
    @JvmStatic
    fun toStatus(value: String?): ProofItemDb.Status? = value?.let { ProofItemDb.Status.valueOf(it) }
}
