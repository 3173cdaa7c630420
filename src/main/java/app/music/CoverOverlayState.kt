package app.music

import app.flow.message.ButtonIconModel

/** The track menu's overlay over the cover: hidden, or shown with a label. */
sealed interface CoverOverlayState

object CoverOverlayHidden : CoverOverlayState

data class CoverOverlayVisible(val label: ButtonIconModel) : CoverOverlayState
