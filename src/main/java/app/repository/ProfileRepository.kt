package app.repository

import app.remote.ProfileRemoteRepository2
import org.bridera.beltara.api.request.UpdateProfileRequest
import org.bridera.beltara.models.FCMToken

class ProfileRepository(val remoteDataSource: ProfileRemoteRepository2) {
    /**
     * Only the name is set on the request, and the API result is discarded.
     */
    suspend fun updateProfileName(name: String) {
        val request = UpdateProfileRequest(username = name)
        remoteDataSource.remoteManager.updateProfile(request)
    }

    /** Sends the device's push token as the profile's fcm_token; the API result is discarded. */
    suspend fun uploadToken(token: FCMToken) {
        remoteDataSource.remoteManager.updateProfile(UpdateProfileRequest(fcmToken = token.value))
    }
}
