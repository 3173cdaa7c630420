package app.flow.profile

import app.main.MusicLibraryCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal class LoadItemCoroutine(
    private val viewModel: HomeViewModel,
    private val itemId: String
) {

    /**
     * Suspends until cancelled. Both casts throw if the interactor is another type.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        // Emits only after both flows have emitted, then again on every change to either.
        combine(
            (viewModel.musicInteractor as MusicLibraryCoordinator)
                .observeMusicItemById(itemId),
            (viewModel.musicInteractor as MusicLibraryCoordinator).isMusicItemUnlockedFlow,
            ::Pair
        ).collect { (item, isUnlocked) ->
            viewModel.handleMusicItem(item, isUnlocked)
        }
    }
}
