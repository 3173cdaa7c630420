/*
 * Feeds auth event bus items to an EventCollector, suspending while the flow is active.
 */
package app.profile

import app.cover.EventCollector

class ObserveFlowJob(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        viewModel.authEventBus.flow.collect(
            EventCollector(viewModel)
        )
    }
}
