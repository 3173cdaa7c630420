/*
 * Pairs the load status for one item key with a calendar value and passes each resulting pair to
 * the view model.
 */
package app.flow.profile

import app.main.MusicLibraryCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.DateState

internal class LoadItemCoroutine(
    private val viewModel: HomeViewModel,
    private val itemId: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // combine emits only after both flows have produced a value, and then again whenever
        // either one changes.
        combine(
            (viewModel.musicInteractor as MusicLibraryCoordinator)
                .loadStatusByKey(itemId),
            (viewModel.musicInteractor as MusicLibraryCoordinator).dateRepository.let { d -> d.dateFlow.filterIsInstance<DateState.AvailableDate>().map { d.getCalendar() } },
            ::Pair
        ).collect { (item, isUnlocked) ->
            viewModel.handleMusicItem(item, isUnlocked)
        }
    }
}
