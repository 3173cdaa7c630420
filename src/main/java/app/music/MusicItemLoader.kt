/*
 * Marks the screen as loading and picks a music item flow based on the screen's source. Each
 * emission then goes to MusicItemCollector, which replaces the loading state.
 */
package app.music

import app.main.ExploreItemTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/** Loads the music item for the current request id from the source the screen was opened from. */
internal class MusicItemLoader(private val viewModel: MusicDetailViewModel) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.mutableMusicState.value = LoadingItem
        val requestId2 = viewModel.musicRequestId
        val flow = when (viewModel.source) {
            MusicDetailSource.PROFILE -> viewModel.musicInteractor.musicStore.observeItem(requestId2)
            MusicDetailSource.EXPLORE -> {
                val it = viewModel.exploreInteractor
                // Reads the current tracks snapshot once. An unknown id yields null, which
                // flatMapLatest still passes to ExploreItemTransform.
                val item = it.tracksRepository.tracks.value.firstOrNull { track ->
                    track.requestId == requestId2
                }
                flowOf(item).flatMapLatest(ExploreItemTransform(null, it, requestId2))
            }
        }
        flow.collect(MusicItemCollector(viewModel))
    }
}
