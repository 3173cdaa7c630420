/*
 * Watches the profile state, keeps only Guest states and hands them to a GuestStateEmitter, which
 * waits and then resets the owner's title state.
 */
package app.flow.profile

import app.main.ProfileFacade
import kotlinx.coroutines.flow.filterIsInstance
import org.bridera.beltara.models.auth.ProfileState

internal class ObserveProfileCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.profileInteractor as ProfileFacade)
            .profileState
            .filterIsInstance<ProfileState.Guest>()
            .collect(GuestStateEmitter(owner))
    }
}
