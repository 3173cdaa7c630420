package app.remote

import org.bridera.beltara.models.auth.ProfileRemote

/**
 * The signed-in user's profile on the auth server.
 */
interface ProfileRepository {

    suspend fun deleteProfile(): Result<Unit>

    suspend fun getProfile(): Result<ProfileRemote>

    suspend fun updateProfile(profile: ProfileRemote): Result<ProfileRemote>
}
