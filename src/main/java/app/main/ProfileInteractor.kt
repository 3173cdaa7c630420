package app.main

import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.ProfileState

/** The signed-in user's profile as the profile screen reads and changes it (ProfileFacade). */
interface ProfileInteractor {
    val profileState: StateFlow<ProfileState>

    /** Deletes the account on the server. */
    suspend fun deleteAccount(): Result<Unit>

    suspend fun updateProfile(profileRemote: ProfileRemote): Result<Unit>
}
