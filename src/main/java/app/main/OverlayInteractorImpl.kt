package app.main

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the overlay over the main screen (MainScreen's RetryButton) stands. */
sealed interface OverlayState

object OverlayShown : OverlayState

object OverlayHidden : OverlayState

/**
 * The main screen's overlay: it stands from the start and BannerDisplayFlow hides it once the
 * start banners are settled (its closing branch).
 */
class OverlayInteractorImpl {
    val overlayState = MutableStateFlow<OverlayState>(OverlayShown)
}
