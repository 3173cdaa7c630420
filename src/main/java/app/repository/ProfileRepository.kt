package app.repository

import app.data.ProfileRemoteDataSource
import org.bridera.beltara.api.request.UpdateProfileRequest

class ProfileRepository(val remoteDataSource: ProfileRemoteDataSource) {
    /**
     * Only the name is set on the request, and the API result is discarded.
     */
    suspend fun updateProfileName(name: String) {
        val request = UpdateProfileRequest(name = name)
        remoteDataSource.api.updateProfile(request)
    }
}
