/*
 * Sends the summed token total to the view model. A newer token value cancels any summing that has
 * not finished.
 */
package app.pelririx

import app.main.SessionLimitsManager
import kotlinx.coroutines.flow.mapLatest

suspend fun MusicGenerationViewModel.collectTokens() {
    val tokensFlow = (tokensInteractor as SessionLimitsManager).tokensRepository.observeTokens()
    val myTake = tokensFlow.mapLatest { it.sum }
    myTake.collect(UiEventCollector(this, 2))
}
