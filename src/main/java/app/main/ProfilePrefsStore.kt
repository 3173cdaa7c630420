package app.main

import app.repository.ProfilePrefsRepository

/**
 * The profile prefs as the profile and login screens are handed them (ReadOnlyStateContract has no members).
 */
class ProfilePrefsStore(
    val profilePrefsRepository: ProfilePrefsRepository
) : ReadOnlyStateContract, ProfilePrefsInteractor {
    override suspend fun saveUsername() = profilePrefsRepository.profilePrefsDataSource.countUsernameChange()

    override suspend fun setAccountDeleted(deleted: Boolean) = profilePrefsRepository.profilePrefsDataSource.setFlag(deleted)
}
