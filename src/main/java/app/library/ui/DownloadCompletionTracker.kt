/*
 * Looks up a library track by request id. It navigates to that track's library screen only if its
 * tracks finished downloading, passing the library as play source and the tile as launch source.
 */
package app.library.ui

import app.navigation.MusicLibraryItemRoute
import app.navigation.PlayLaunchSource
import app.navigation.PlaySource
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/**
 * Открывает трек из библиотеки, как только его треки скачаны.
 */
suspend fun downloadCompletionTracker(viewModel: LibraryViewModel, requestId: String) {
    val musicItem = viewModel.musicInteractor.loadStatusByKey(MusicRequestId(requestId))
    // A null lookup or any other status ends the call without navigating.
    musicItem?.let { music ->
        if (music.status != MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY) {
            return
        }
        val args = mapOf(
            "SOURCE_DATA" to PlaySource.LIBRARY,
            "SOURCE_LAUNCH" to PlayLaunchSource.FROM_TILE,
            "MUSIC_REQUEST_ID" to music.requestId.value,
        )
        viewModel.navigator.navigate(MusicLibraryItemRoute.instance, args)
    }
}
