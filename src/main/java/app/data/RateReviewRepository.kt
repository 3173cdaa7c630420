package app.data

import app.datastore.CoroutineInvoker
import app.flow.prefs.ProfileDataSource
import app.flow.prefs.RandomSessionPreferences
import app.serial.JsonMapper
import org.bridera.beltara.models.ratereview.RateReviewDto

class RateReviewRepository(
    private val prefsDataStore: ProfileDataSource,
    private val jsonMapper: JsonMapper
) {
    suspend fun getCachedRateReviews(): List<RateReviewDto> {
        // A missing key returns an empty list.
        val json = CoroutineInvoker.readValue(
            (prefsDataStore as RandomSessionPreferences).dataStore,
            RandomSessionPreferences.RATE_REVIEWS_KEY
        ) as String? ?: return emptyList()
        // Any decode failure, including a null result, yields an empty list instead of throwing.
        return runCatching {
            jsonMapper.decodeFromString<List<RateReviewDto>?>(json)
                ?: throw NullPointerException("json is null")
        }.getOrNull() ?: emptyList()
    }
}
