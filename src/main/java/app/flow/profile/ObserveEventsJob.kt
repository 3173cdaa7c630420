/*
 * Collects the full-screen player's events into HomeEventCollector mode 1.
 */
package app.flow.profile

class ObserveEventsJob(private val viewModel : HomeViewModel) {

    suspend operator fun invoke() {
        viewModel.playerFullScreenViewModel.events.collect(HomeEventCollector(viewModel, 1))
    }
}
