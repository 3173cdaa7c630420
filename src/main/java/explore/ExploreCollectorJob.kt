/*
 * Turns feed items into rows for the explore and home feeds, and reacts to screen changes for the
 * music library coordinator. Each row builder reads the track-publicity flag on every call. It
 * then passes that flag, the items and the player state to MusicItemUiMapper. The screen handler
 * restarts observation when the library screen is shown. It launches a request continuation when
 * the app is in the background or a different screen is shown.
 */
package explore

import app.flow.model.MusicLibraryScreen
import app.flow.model.ScreenKind
import app.main.MusicLibraryCoordinator
import app.main.MusicItemsRequestContinuation
import app.main.ControllerMusicState
import kotlinx.coroutines.launch
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.music.MusicItem

internal suspend fun ExploreViewModel2.buildItemsForExplore(
    items: List<MusicItem>,
    playerState: ControllerMusicState
): ArrayList<MusicItemUi> {
    val trackPublicityEnabled = featureFlagInteractor.isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE)
    return MusicItemUiMapper.buildMusicItemUis(items, playerState, trackPublicityEnabled)
}

internal suspend fun HomeViewModel.buildItemsForHome(
    items: List<MusicItem>,
    playerState: ControllerMusicState
): ArrayList<MusicItemUi> {
    val trackPublicityEnabled = featureFlagInteractor.isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE)
    return MusicItemUiMapper.buildMusicItemUis(items, playerState, trackPublicityEnabled)
}

internal suspend fun MusicLibraryCoordinator.onScreenStateChanged(
    screen: ScreenKind?,
    state: AppState
) {
    // A null screen or any other screen counts as not the library.
    val isMusicLibrary = when (screen) {
        MusicLibraryScreen.INSTANCE -> true
        else -> false
    }
    // Both launches can fire for the library screen while the app is in the background. Each one
    // runs in its own coroutine, so neither is awaited and their order is not fixed.
    if (isMusicLibrary) scopesProvider.scope().launch { restartObserving() }
    if (state == AppState.BACKGROUND || !isMusicLibrary)
        scopesProvider.scope().launch { MusicItemsRequestContinuation(this@onScreenStateChanged)() }
}
