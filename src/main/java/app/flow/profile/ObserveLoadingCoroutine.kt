/*
 * Passes music items to updateRecent through collectLatest, so a new emission cancels an
 * updateRecent call that is still suspended on the previous one.
 */
package app.flow.profile

import app.main.MusicLibraryCoordinator
import kotlinx.coroutines.flow.collectLatest

internal class ObserveLoadingCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.musicInteractor as MusicLibraryCoordinator)
            .itemsFlow
            .collectLatest { result ->
                owner.updateRecent(result)
            }
    }
}
