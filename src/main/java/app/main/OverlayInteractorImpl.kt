package app.main

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the overlay over the main screen (MainScreen's RetryButton) stands. */
sealed interface OverlayState

object OverlayShown : OverlayState

object OverlayHidden : OverlayState

/**
 * The main screen's overlay: hidden from the start, since BannerDisplayFlow opens the start banners
 * (drawn under it) while it would stand; its closing branch hides it.
 */
class OverlayInteractorImpl {
    val overlayState = MutableStateFlow<OverlayState>(OverlayHidden)
}
