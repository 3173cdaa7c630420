package app.music

import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.music.MusicItem

/** Publishes the detail state built from each collected music item. */
internal class MusicItemCollector(private val viewModel: MusicDetailViewModel) : FlowCollector<MusicItem?> {
    override suspend fun emit(it: MusicItem?) {
        // A null item publishes an empty MusicItemUi instead of keeping the previous content.
        viewModel.mutableContentState.value = it?.let { viewModel.buildMusicDetailState(it) } ?: MusicItemUi()
        // Every emission replaces the loading state set before the load.
        viewModel.mutableMusicState.value = ScreenState.Loaded
    }
}
