/*
 * Maps a string stored under eventsCohortKey to a LimitedEventsCohort, either once on demand or as
 * a flow that follows the DataStore. Both paths use the same mapping, so any other text or a
 * missing value yields UNKNOWN.
 */
package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.bridera.beltara.models.LimitedEventsCohort

class LimitedEventsCohortFetcher(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore),
    LimitedEventsCohortPrefs {
    companion object {
        val eventsCohortKey = stringPreferencesKey("l_e_c")
    }

    override suspend fun getLimitedEventsCohort(): LimitedEventsCohort {
        return when (readValue(dataStore as DataStore<Preferences>, eventsCohortKey)) {
            "unlimited" -> LimitedEventsCohort.UNLIMITED
            "limited" -> LimitedEventsCohort.LIMITED
            else -> LimitedEventsCohort.UNKNOWN
        }
    }

    /**
     * Maps every Preferences snapshot the DataStore emits, so the cohort is emitted again even
     * when only an unrelated key changed.
     */
    override val cohortFlow: Flow<LimitedEventsCohort>
        get() = dataStore.data.map {
            when (it[eventsCohortKey]) {
                "unlimited" -> LimitedEventsCohort.UNLIMITED
                "limited" -> LimitedEventsCohort.LIMITED
                else -> LimitedEventsCohort.UNKNOWN
            }
        }
}
