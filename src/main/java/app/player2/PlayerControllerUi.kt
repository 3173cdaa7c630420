package app.player2

import app.compose.ComposeUtilsKt
import app.flow.message.ButtonIconModel

/**
 * The mini player's controller as the screens draw it: hidden while isEnabled is false; the
 * track's image and texts; progress from 0 to 1 and the played and total time in seconds.
 */
data class PlayerControllerUi(
    val isEnabled: Boolean,
    val state: PlayerState,
    val image: ComposeUtilsKt,
    val primaryText: ButtonIconModel,
    val secondaryText: ButtonIconModel,
    val progress: Float,
    val currentTime: Long,
    val duration: Long,
)
