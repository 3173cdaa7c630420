/*
 * Gives screens the profile repository through ConfigSource and ProfileInteractor, casting it to
 * ProfileRepositoryImpl for state, deletion and remote saving; startProfileObserver runs
 * ProfileRefresher against this facade.
 */
package app.main

import app.platform.ScopesProvider
import app.domain.AuthProvider
import app.repository.ProfileRepositoryImpl
import org.bridera.beltara.models.auth.ProfileRemote

class ProfileFacade(
    val scopesProvider: ScopesProvider,
    val profileRepository: AuthProvider
) : ConfigSource, ProfileInteractor {

    /**
     * This is evaluated once when the facade is built, and later reads return that same object.
     */
    override val profileState = (profileRepository as ProfileRepositoryImpl).profileState

    override suspend fun deleteAccount() =
        (profileRepository as ProfileRepositoryImpl).deleteProfile()

    override suspend fun updateProfile(remote: ProfileRemote) =
        (profileRepository as ProfileRepositoryImpl).saveRemoteProfile(remote)

    /** The Application's profile start: ProfileRefresher syncs the signed-in state into profileState. */
    suspend fun startProfileObserver() = ProfileRefresher(this).refresh()
}
