/*
 * Sends music generation and track lookup requests through the generation remote manager and
 * returns lists of MusicRequestStatus. generate builds a GenerationRequest from its nullable
 * arguments. When the call fails with a RemoteException that has a cause, generate decodes the
 * error body with the injected JSON instance and turns code 429 responses into specific
 * exceptions. loadTracks fetches statuses by id and reports RemoteException failures by their
 * cause instead. Neither method keeps state between calls.
 */
package app.remote

import app.media2.JsonHolder
import kotlinx.serialization.decodeFromString
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.response.error.ApiErrorBody
import org.bridera.beltara.models.error.NotEnoughTokensApiException
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.error.TooManyRequestsApiException
import org.bridera.beltara.models.music.MusicRequestStatus
import org.bridera.beltara.api.request.GenerationRequest

class GenerationRepository(
    private val remoteManager: IGenerationRemoteManager,
    private val remoteErrorManager: JsonHolder,
) {
    suspend fun generate(
        prompt: String?,
        title: String?,
        tags: String?,
        style: String?,
        vocalId: String?,
        singerId: String?,
        videoId: String?,
        customMode: Boolean?,
        instrumental: Boolean?,
        mock: Boolean,
    ): Result<ArrayList<MusicRequestStatus>> {
        // The nullable arguments are passed on unchanged, with customMode sent as isCustom and
        // instrumental as makeInstrumental.
        val result = remoteManager.generate(
            request = GenerationRequest(
                prompt = prompt,
                title = title,
                tags = tags,
                style = style,
                vocalId = vocalId,
                singerId = singerId,
                videoId = videoId,
                isCustom = customMode,
                makeInstrumental = instrumental,
            ),
            isMock = mock,
        ).unwrap()
            .map {
                ArrayList(it.toMusicItems())
            }
        // A success returns here, and so does any failure that is not a RemoteException or has no
        // cause, both untouched.
        val exception = result.exceptionOrNull() ?: return result
        val cause = exception.cause
        if (exception !is RemoteException || cause == null) {
            return result
        }
        // Unlike loadTracks, the RemoteException itself, not its cause, is the default failure.
        // For example, a 500 with a readable body, or a 429 whose body cannot be decoded, still
        // fails with the original RemoteException.
        var remapped: Exception = exception
        if (exception.errorBody != null) {
            val json = remoteErrorManager.json
            val errorBody = exception.errorBody
            // A body that does not decode as ApiErrorBody is caught by runCatching and leaves
            // remapped unchanged.
            runCatching {
                errorBody?.let { json.decodeFromString<ApiErrorBody>(it) }
                    ?: throw NullPointerException("json is null")
            }.onSuccess { error ->
                // A 429 means either an exhausted token balance (error code 18689) or rate limiting
                if (exception.code == 429) {
                    remapped = if (error.errorCode == 18689) {
                        NotEnoughTokensApiException()
                    } else {
                        TooManyRequestsApiException()
                    }
                }
            }
        }
        return Result.failure(remapped)
    }

    /**
     * Always calls the manager with mock off; failures are unwrapped to their cause as in
     * the track loaders.
     */
    suspend fun loadTracks(
        ids: List<String>
    ): Result<ArrayList<MusicRequestStatus>> {
        // An empty ids list is forwarded as is, and a successful response is copied into a new
        // ArrayList.
        val result = remoteManager.tracks(
            trackIds = ids,
            isMock = false,
        ).unwrap()
            .map { ArrayList(it.toMusicItems()) }
        // A remote failure is reported through its underlying cause when it has one
        val exception = result.exceptionOrNull()
        if (exception != null) {
            val cause = exception.cause
            if (exception is RemoteException && cause != null) {
                return Result.failure(cause)
            }
        }
        return result
    }
}
