/*
 * Collects the profile repository's state flow and sends each emitted state to a
 * ProfileStateCollector.
 */
package app.main

import app.repository.ProfileRepositoryImpl

class ProfileFlowCollector(private val owner: AppDependencies) {
    suspend fun collect() {
        (owner.profile as ProfileRepositoryImpl).profileState.collect(ProfileStateCollector(owner))
    }
}
