package app.library.ui

import app.main.MusicLibraryCoordinator
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.DateState
import org.bridera.beltara.models.music.MusicItem

/**
 * Combines the library flow, the calendar flow and the player flow,
 * mapping them to [MusicItemUi] lists via [MusicUiStateMapper].
 */
class CombineFlowsSuspend(
    private val owner: LibraryViewModel
) {
    suspend operator fun invoke(excludeNotProcessedItems: Boolean) {
        val musicLibraryRepo = owner.musicInteractor as MusicLibraryCoordinator

        val libraryFlow: Flow<List<MusicItem>> = musicLibraryRepo.musicLibraryRepository.observeMusicItems(excludeNotProcessedItems)
        val timeSource = musicLibraryRepo.dateRepository
        // Each known date gives the calendar of the moment it arrives.
        val coordinateFlow: Flow<Calendar> = timeSource.dateFlow.filterIsInstance<DateState.AvailableDate>().map { timeSource.getCalendar() }

        // combine waits until both flows have emitted once, then re-pairs on either update, so
        // rows also refresh as the clock ticks.
        val pairFlow = combine(libraryFlow, coordinateFlow) { a, b -> a to b }
        val playerFlow = owner.playerInteractor.uiState

        // Each player change re-maps the latest list; collect suspends until these flows complete
        // or the caller is cancelled.
        combine(pairFlow, playerFlow, MusicUiStateMapper(owner)::mapItems)
            .collect { items -> owner.updateMusicItems(items) }
    }
}
