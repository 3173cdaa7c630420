package app.domain

import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.ProfileState

/** The user's profile: its state, the sync from Firebase and the server, its update and deletion. */
interface AuthProvider {
    val profileState: StateFlow<ProfileState>

    suspend fun syncProfile()

    suspend fun deleteProfile(): Result<Unit>

    suspend fun saveRemoteProfile(remote: ProfileRemote): Result<Unit>
}
