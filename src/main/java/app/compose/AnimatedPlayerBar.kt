package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.player.PlayerUiState

@Composable
fun AnimatedPlayerBar(
    controllerPlayerState: State<PlayerUiState>,
    onClick: () -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    AnimatedVisibility(
        visible = controllerPlayerState.value.isVisible,
        enter = fadeIn(tween(100)),
        exit = fadeOut(tween(100))
    ) {
        PlayerBar(controllerPlayerState, onClick, onPrimaryAction, onSecondaryAction)
    }
}
