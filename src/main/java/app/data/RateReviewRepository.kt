/*
 * Stores rate-review campaigns as a JSON array string in a preferences DataStore and reads them
 * back. set overwrites the stored string. getCachedRateReviews decodes it and returns an empty
 * list when nothing is stored, the text fails to decode, or the JSON is null. The value is reached
 * by casting the data source to RandomSessionPreferences and its key to a String key.
 */
package app.data

import androidx.datastore.preferences.core.Preferences
import app.flow.prefs.CoroutineInvoker
import kotlinx.serialization.encodeToString
import app.flow.prefs.ProfileDataSource
import app.flow.prefs.RandomSessionPreferences
import kotlinx.serialization.json.Json
import org.bridera.beltara.models.ratereview.RateReviewDto

class RateReviewRepository(
    private val prefsDataStore: ProfileDataSource,
    private val jsonMapper: Json
) {
    suspend fun getCachedRateReviews(): List<RateReviewDto> {
        // A ProfileDataSource that is not a RandomSessionPreferences makes this cast throw
        // ClassCastException.
        val json = CoroutineInvoker.readValue(
            (prefsDataStore as RandomSessionPreferences).dataStore,
            @Suppress("UNCHECKED_CAST")
            (RandomSessionPreferences.randomSessionKey as Preferences.Key<String>)
        ) ?: return emptyList()
        return runCatching {
            // Decoding the text "null" gives null. The throw makes that a failure, which getOrNull
            // turns into an empty list.
            jsonMapper.decodeFromString<List<RateReviewDto>?>(json)
                ?: throw NullPointerException("json is null")
        }.getOrNull() ?: emptyList()
    }

    /** Caches the rate-review campaigns of the FTP config. */
    suspend fun set(rateReviews: List<RateReviewDto>) {
        // Writes under the same key that getCachedRateReviews reads, replacing whatever value was
        // stored there before.
        @Suppress("UNCHECKED_CAST")
        CoroutineInvoker.writeValue(
            jsonMapper.encodeToString(rateReviews),
            (prefsDataStore as RandomSessionPreferences).dataStore,
            RandomSessionPreferences.randomSessionKey as Preferences.Key<String>,
        )
    }
}
