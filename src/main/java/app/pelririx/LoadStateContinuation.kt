/*
 * Collects description changes, cancelling the previous handler whenever a newer description
 * arrives.
 */
package app.pelririx

import kotlinx.coroutines.flow.collectLatest

suspend fun MusicGenerationViewModel.loadState() {
    descriptionFlow.collectLatest(ProductFlowCollector(this, null))
}
