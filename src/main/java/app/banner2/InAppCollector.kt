/*
 * Collects the repository's latest results through a TransformCollector wrapping
 * StateFlowCollector index 0, which flags the banner on the first failed Result.
 */
package app.banner2

import app.flow.TransformCollector
import app.main.MusicRepositoryFacade
import kotlinx.coroutines.CoroutineScope

class InAppCollector(private val viewModel: MainViewModel) {
    suspend operator fun invoke(c: CoroutineScope) {
        val state = (viewModel.musicRepository as MusicRepositoryFacade).latestResultFlow
        // the collector is wrapped before it subscribes
        state.collect(TransformCollector(StateFlowCollector(viewModel, 0), 0))
    }
}
