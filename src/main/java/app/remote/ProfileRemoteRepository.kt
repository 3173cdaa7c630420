/*
 * Exposes profile deletion, lookup and username update as Result values for ProfileRepository.
 * Each call is unwrapped through RemoteResults.unwrap, and successful responses are converted into
 * ProfileRemote. A failing RemoteException that carries a cause is replaced by that cause.
 */
package app.remote

import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.request.UpdateProfileRequest
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.Username
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.error.UsernameAlreadyTakenException

class ProfileRemoteRepository(private val profileRemote: IProfileRemoteManager) : ProfileRepository {

    override suspend fun deleteProfile(): Result<Unit> {
        var result = RemoteResults.unwrap(profileRemote.deleteProfile())
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    override suspend fun getProfile(): Result<ProfileRemote> {
        // map, unlike mapCatching, lets an exception thrown while building ProfileRemote escape
        // the function instead of becoming a failed Result.
        val result = RemoteResults.unwrap(profileRemote.profile())
            .map { response ->
                ProfileRemote(
                    username = Username(response.data.username),
                    coverConsentAgree = response.data.coverConsentAgree
                )
            }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    override suspend fun updateProfile(profile: ProfileRemote): Result<ProfileRemote> {
        // Only the username is sent and the input's coverConsentAgree is not used. The returned
        // profile takes both fields from the server response.
        val result = RemoteResults.unwrap(
            remoteResponse = profileRemote.updateProfile(
                request = UpdateProfileRequest(username = profile.username.value)
            )
        ).map { response ->
            ProfileRemote(
                username = Username(response.data.username),
                coverConsentAgree = response.data.coverConsentAgree
            )
        }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                // Any 400 with a cause is reported as UsernameAlreadyTakenException, whatever else
                // the server meant by it. A 400 without a cause is returned as the original
                // failure.
                if (error.code == 400) {
                    return Result.failure(UsernameAlreadyTakenException())
                }
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }
}
