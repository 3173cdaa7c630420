/*
 * Collects consent state into HomeEventCollector mode 2, which hides the player once onboarding is
 * done.
 */
package app.flow.profile

import app.main.ConsentInteractor

class ObserveSideEffectsJob(private val viewModel : HomeViewModel) {

    suspend operator fun invoke() {
        (viewModel.mandatoryEventsInteractor as ConsentInteractor).consentFlow.collect(HomeEventCollector(viewModel, 2))
    }
}
