/*
 * Wraps the cover remote manager in suspend calls that each return a Result, reshaping a
 * successful response into a small value and passing failures through mapRemoteException. That
 * helper lets a caller swap one HTTP status for a domain exception, and otherwise unwraps a
 * RemoteException to its cause when it has one.
 */
package app.remote

import org.bridera.beltara.api.managers.ICoverRemoteManager
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.request.ValidateUrlRequest
import org.bridera.beltara.models.cover.CoverAckDownloadStatusValue
import org.bridera.beltara.models.cover.CoverConsent
import org.bridera.beltara.models.error.InvalidVideoUrlException
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.music.VideoId

/**
 * Lets callers refer to the repository as a data source without a second class.
 */
typealias CoverRemoteDataSource = CoverRepository

class CoverRepository(
    internal val remoteManager: ICoverRemoteManager,
    internal val profileRemoteManager: IProfileRemoteManager
) {

    /**
     * A null video id still succeeds, with a null VideoId. Only status 400 turns into
     * InvalidVideoUrlException.
     */
    suspend fun validateUrl(videoUrl: String) = remoteManager.validateUrl(ValidateUrlRequest(videoUrl))
        .unwrap()
        .map { it.videoId }
        .map { it?.let(::VideoId) }
        .mapRemoteException { 400 to { InvalidVideoUrlException() } }

    /**
     * A missing status maps to a null value rather than to a failure.
     */
    suspend fun ackDownload(cid: String) = ackDownloadCover(cid)
        .unwrap()
        .map { it.status?.let(::CoverAckDownloadStatusValue) }
        .mapRemoteException()

    /**
     * The response body is discarded, so a caller only sees success as Unit.
     */
    suspend fun updateConsent(consent: CoverConsent) = updateCoverConsent(consent)
        .unwrap()
        .map { }
        .mapRemoteException()
}

/**
 * Replaces a failed [RemoteException] by the error mapped to its status code,
 * or else by its cause when it has one.
 */
private fun <T> Result<T>.mapRemoteException(
    codeMapping: (() -> Pair<Int, () -> Throwable>)? = null
): Result<T> {
    // A successful result is returned untouched.
    val error = exceptionOrNull() ?: return this
    val cause = error.cause
    if (error is RemoteException) {
        if (codeMapping != null) {
            // The code mapping is checked before the cause, so a 400 that has a cause still yields
            // InvalidVideoUrlException in validateUrl.
            val (code, mapped) = codeMapping()
            if (error.code == code) return Result.failure(mapped())
        }
        if (cause != null) return Result.failure(cause)
    }
    return this
}
