/*
 * Feeds every track from the player view model's currentTrack into MusicItemCollector, through a
 * TransformCollector of kind 0. The call suspends for as long as the flow keeps emitting.
 */
package app.music.publicity

import app.flow.TransformCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveMusicCoroutine(private val viewModel: MusicPublicityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        viewModel.playerViewModel
            .currentTrack
            .collect(TransformCollector(MusicItemCollector(viewModel) as FlowCollector<Any?>, 0))
    }
}
