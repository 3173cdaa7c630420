/*
 * Serves cover requests: it keeps the cover consent as a state that stays hot in the provided
 * scope, acknowledges covers on an IO scope, and fetches ack status and video ids from the
 * repository. It also builds a cover name from a stored version and a text pattern. Preferences
 * are reached by casting the repository's prefs data source to CoverConsentPreferences, so a data
 * source of another type throws ClassCastException.
 */
package app.main

import app.platform.ScopesProvider
import app.flow.prefs.CoverConsentPreferences
import app.repository.CoverRepository
import app.flow.prefs.CoroutineInvoker
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.cover.CoverAckDownloadStatusValue
import org.bridera.beltara.models.cover.CoverConsent
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.VideoId
import org.bridera.beltara.models.resources.ResTextName

class CoverInteractor(
    private val scopesProvider: ScopesProvider,
    private val resourcesInteractor: ResourcesInteractor,
    private val coverRepository: CoverRepository,
) : MarkCoverConsentShown, PlaybackMarker {
    /**
     * Eagerly starts collecting at construction, so the value is CoverConsent.CLOSE until the
     * repository flow first emits.
     */
    val consentState = coverRepository.coverFlow.stateIn(
        scopesProvider.scope(),
        SharingStarted.Eagerly,
        CoverConsent.CLOSE
    )

    /** A cover whose track is downloaded is acknowledged to the server (ack-download) by its request id. */
    override fun processCover(requestId: String) {
        // The launch does not wait for the request, and the returned Result is dropped.
        scopesProvider.ioScope().launch { fetchAckStatus(requestId) }
    }

    override suspend fun fetchAckStatus(coverId: String): Result<CoverAckDownloadStatusValue> {
        // A successful null is turned into a failure by returning from the function out of the map
        // lambda; repository failures pass through unchanged.
        return coverRepository.fetchCover(coverId).map { it ?: return Result.failure(IllegalArgumentException()) }
    }

    override suspend fun fetchCoverName(): MusicName {
        val preferences = coverRepository.prefsDataSource as CoverConsentPreferences
        // When nothing is stored, version 1 is formatted into the pattern.
        val version = CoroutineInvoker.readValueOrDefault(1, preferences.dataStore, CoverConsentPreferences.coverConsentValue)
        val pattern = (resourcesInteractor as ResourceTextProvider).getText(ResTextName.COVER_NAME_PATTERN)
        return MusicName(pattern.format(version))
    }

    override suspend fun markConsentShown() {
        val preferences = coverRepository.prefsDataSource as CoverConsentPreferences
        // Writes under coverConsentTracking, a different key from the coverConsentValue read by
        // fetchCoverName.
        CoroutineInvoker.writeValue(true, preferences.dataStore, CoverConsentPreferences.coverConsentTracking)
    }

    override suspend fun fetchVideoId(coverKey: String): Result<VideoId> {
        return coverRepository.fetchCoverUrl(coverKey).map { it ?: return Result.failure(IllegalArgumentException()) }
    }
}
