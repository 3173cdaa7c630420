/*
 * Handles a music item becoming current in the player. It skips repeats of the selected id and
 * restarts the prefetch job for the item. When a placement is known, it logs one playback event,
 * then records the item as selected.
 */
package app.main

import app.analytics.events.ExploreSource
import app.analytics.events.LaunchSource
import app.state.MusicTracker
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicItem

class ObserveMusicItemAction(private val viewModel: MusicPlayerViewModel) {
    operator suspend fun invoke(musicItem: MusicItem) {
        val selectedItemId = viewModel.selectedItemId
        // An item whose id matches the selected id returns here, so neither the prefetch nor the
        // playback event fires twice for it.
        if (selectedItemId != null && selectedItemId == musicItem.requestId.value) return
        val viewed = musicItem.viewed
        musicItem.requestId?.let { requestId ->
            viewModel.prefetchJob?.cancel()
            viewModel.prefetchJob = viewModel.scopesProvider.scope().launch {
                viewModel.onItemShown(requestId, viewed)
            }
        }
        val source = viewModel.lastSource
        // No placement means no event is logged. LIBRARY maps to its own launch source, and every
        // other placement maps to EXPLORE.
        when (viewModel.placementState.value) {
            null -> null
            Placement.LIBRARY -> LaunchSource.LIBRARY
            else -> LaunchSource.EXPLORE
        }?.let { launchSource ->
            val exploreSource = when (source) {
                null -> ExploreSource.AUTO
                PlayerSource.TILE -> ExploreSource.TILE
                PlayerSource.FULLSCREEN -> ExploreSource.FULLSCREEN
                PlayerSource.WIDGET -> ExploreSource.WIDGET
                PlayerSource.AUTO -> ExploreSource.AUTO
            }
            val tracker = viewModel.playerEventsTrackerInteractor as MusicTracker
            tracker.scopesProvider.scope().launch {
                tracker.trackPlayback(musicItem, exploreSource, launchSource)
            }
            // Clearing the source means the next event falls back to AUTO unless a new source is
            // set first.
            viewModel.lastSource = null
        }
        viewModel.selectedItemId = musicItem.requestId.value
    }
}
