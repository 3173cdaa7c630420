package app.repository

import app.remote.ProfileRemoteRepository2
import org.bridera.beltara.api.request.UpdateProfileRequest

class ProfileRepository(val remoteDataSource: ProfileRemoteRepository2) {
    /**
     * Only the name is set on the request, and the API result is discarded.
     */
    suspend fun updateProfileName(name: String) {
        val request = UpdateProfileRequest(username = name)
        remoteDataSource.remoteManager.updateProfile(request)
    }
}
