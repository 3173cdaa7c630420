/*
 * Wraps the track manager's delete, report, share, play-count and privacy calls so that each
 * returns a Kotlin Result. Every method passes the manager's response through RemoteResults.unwrap
 * and then checks for a failure. A RemoteException that carries a cause is replaced by that cause.
 * Other failures and all successes are returned unchanged, and delete and report also turn a 404
 * into success.
 */
package app.remote

import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.music.MusicSharingUrl

class MusicRemoteRepository(
    private val tracksRemote: ITracksRemoteManager
) {
    suspend fun deleteMusic(trackId: String): Result<Unit> {
        val result = RemoteResults.unwrap(tracksRemote.deleteMusic(trackId))
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                // A 404 counts as done, so deleting a track the server no longer knows ends as
                // Result.success. This holds only when the exception has a cause; a 404 without
                // one falls through and the original failure is returned.
                if (error.code == 404) {
                    return Result.success(value = Unit)
                }
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    suspend fun reportMusic(trackId: String): Result<Unit> {
        val result = RemoteResults.unwrap(tracksRemote.reportMusic(trackId))
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                // Same 404-as-success rule as deleteMusic, so reporting a missing track is not
                // surfaced as an error.
                if (error.code == 404) {
                    return Result.success(value = Unit)
                }
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    suspend fun shareMusic(trackId: String): Result<MusicSharingUrl> {
        // mapCatching turns a null shortUrl into a failure holding the IllegalArgumentException
        // from requireNotNull. That failure is not a RemoteException, so it passes the check below
        // unchanged.
        val result = RemoteResults.unwrap(tracksRemote.shareMusic(trackId))
            .mapCatching { response -> MusicSharingUrl(requireNotNull(response.shortUrl)) }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    suspend fun updateCountPlay(musicId: String): Result<Unit> {
        var result = RemoteResults.unwrap(remoteResponse = tracksRemote.updateCountPlay(musicId))
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    suspend fun updateMusicPrivacy(musicId: String, isPrivate: Boolean): Result<Unit> {
        var result = RemoteResults.unwrap(
            remoteResponse = tracksRemote.updateMusicPrivacy(
                musicId,
                UpdateTrackPrivacyRequest(isPrivate)
            )
        )
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }
}
