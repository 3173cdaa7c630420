/*
 * Loads the music item from the explore or library source chosen by the view model, copies its
 * lyrics text, then calls copyToClipboard.
 */
package app.music

import app.flow.network.AuthManager
import app.main.MusicRepositoryFacade
import app.navigation.PlaySource

internal suspend fun fetchLyricsCoroutine(vm: MusicDetailViewModel) {
    val item = when (vm.source) {
        PlaySource.EXPLORE -> {
            (vm.exploreInteractor as MusicRepositoryFacade).getMusicItemDetails(vm.musicRequestId)
        }

        PlaySource.LIBRARY -> {
            vm.musicInteractor.loadStatusByKey(vm.musicRequestId)
        }
    }
    // If the item or its lyrics are missing, the function returns here without copying.
    val lyrics = item?.lyrics ?: return
    (vm.copyText as AuthManager).copy(lyrics.value)

    vm.copyToClipboard()
}
