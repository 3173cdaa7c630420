package app.ui

import app.models.UiText
import dev.drewhamilton.poko.Poko

/**
 * Poko generates equals, hashCode and toString from both constructor properties.
 */
@Poko
class PlayCountUi(val played: Boolean, val text: UiText)
