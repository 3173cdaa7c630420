/*
 * Handles each guest profile state by suspending for 300 ms and then setting the view model's
 * titleState to InitialAccessState; because emit suspends, the upstream flow waits out the delay.
 */
package app.flow.profile

import app.ui.main.InitialAccessState as TitleCleared
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.auth.ProfileState

internal class GuestStateEmitter(
    private val viewModel: HomeViewModel
): FlowCollector<ProfileState.Guest> {
    private suspend fun scheduleDelayedUpdate() {
        delay(300L)

        viewModel.titleState.value = TitleCleared
    }
    override suspend fun emit(value: ProfileState.Guest) {
        scheduleDelayedUpdate()

    }
}
