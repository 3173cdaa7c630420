/*
 * Feeds each event from the auth event bus into an EventCollector built with this SingerManager
 * and 7.
 */
package app.main

import app.cover.EventCollector

class ProfileStateCollector2(
    private val viewModel: SingerManager
) {

    suspend fun run() {
        val authFlow = viewModel.authEventBus.flow
        authFlow.collect(EventCollector(viewModel, 7))
    }
}
