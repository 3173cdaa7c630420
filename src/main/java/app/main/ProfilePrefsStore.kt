package app.main

import app.repository.ProfilePrefsRepository

/**
 * There is no body here; every member comes from ReadOnlyStateContract.
 */
class ProfilePrefsStore(
    private val profilePrefsRepository: ProfilePrefsRepository
) : ReadOnlyStateContract
