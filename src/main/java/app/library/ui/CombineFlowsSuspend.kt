package app.library.ui

import domain.MusicLibraryInteractorImpl
import domain.MusicPlayerInteractorImpl
import flows.ClockFlow
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import mapping.CalendarFlow
import org.bridera.beltara.models.music.MusicItem

/**
 * Combines the library flow, the calendar flow and the player flow,
 * mapping them to [MusicItemUi] lists via [MusicUiStateMapper].
 */
class CombineFlowsSuspend(
    private val owner: LibraryViewModel
) {
    suspend operator fun invoke(excludeNotProcessedItems: Boolean) {
        val musicLibraryRepo = owner.musicInteractor as MusicLibraryInteractorImpl

        val libraryFlow: Flow<List<MusicItem>> = musicLibraryRepo.musicRepository.observeMusicItems(excludeNotProcessedItems)
        val coordinateFlow: Flow<Calendar> = CalendarFlow(ClockFlow(musicLibraryRepo.timeSource.state, 4), 4)

        // combine waits until both flows have emitted once, then re-pairs on either update, so
        // rows also refresh as the clock ticks.
        val pairFlow = combine(libraryFlow, coordinateFlow) { a, b -> a to b }
        val playerFlow = (owner.playerInteractor as MusicPlayerInteractorImpl).playerStateFlow

        // Each player change re-maps the latest list; collect suspends until these flows complete
        // or the caller is cancelled.
        combine(pairFlow, playerFlow, MusicUiStateMapper(owner)::mapItems)
            .collect { items -> owner.updateMusicItems(items) }
    }
}
