/*
 * Triggers a profile sync on the owner's profile repository.
 */
package app.main

import app.repository.ProfileRepositoryImpl

class ProfileRefresher(private val owner: ProfileFacade) {
    suspend fun refresh() {
        (owner.profileRepository as ProfileRepositoryImpl).syncProfile()
    }
}
