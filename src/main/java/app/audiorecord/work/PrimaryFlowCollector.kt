/*
 * Feeds each profile state from the profile facade into a SingerEventCollector created with
 * argument 1.
 */
package app.audiorecord.work

import app.main.ProfileFacade

class PrimaryFlowCollector(private val owner: CoverViewModel) {
    suspend operator fun invoke() {
        val stateFlow = (owner.profileInteractor as ProfileFacade).profileState

        stateFlow.collect(SingerEventCollector(owner, 1))
    }
}
