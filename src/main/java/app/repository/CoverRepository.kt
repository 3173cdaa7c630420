/*
 * Routes cover work: fetchCover and fetchCoverUrl pass the string to the remote source and return
 * its Result, saveConsent updates both stores, and coverFlow wraps the preferences DataStore data.
 * Construction casts the prefs source to CoroutineInvoker, which throws if it is not one.
 */
package app.repository

import app.flow.FlowMapping
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.CoverPrefsSource
import app.remote.CoverRemoteDataSource
import org.bridera.beltara.models.cover.CoverAckDownloadStatusValue
import org.bridera.beltara.models.cover.CoverConsent
import org.bridera.beltara.models.music.VideoId

class CoverRepository (
    coverRemoteDataSource: CoverRemoteDataSource,
    coverPrefsDataSource: CoverPrefsSource
){

    private val remoteDataSource:CoverRemoteDataSource = coverRemoteDataSource

    val prefsDataSource:CoverPrefsSource = coverPrefsDataSource

    val coverFlow: FlowMapping =
        FlowMapping((coverPrefsDataSource as CoroutineInvoker).dataStore.data, 1)

    suspend fun fetchCover(str: String): Result<CoverAckDownloadStatusValue?> {
        return remoteDataSource.ackDownload(str)

    }

    suspend fun saveConsent(consent: CoverConsent) {
        // Saved locally first, so if the remote update then fails, the local consent has already
        // changed.
        prefsDataSource.saveCoverConsent(consent)
        remoteDataSource.updateConsent(consent)
    }

    suspend fun fetchCoverUrl(str: String): Result<VideoId?> {
        return remoteDataSource.validateUrl(str)
    }
}
