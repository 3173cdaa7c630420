package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.player.PlayerBarContent
import app.player.PlayerUiState
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import kotlin.jvm.internal.Ref

@Composable
fun PlayerBar(
    controllerPlayerState: State<PlayerUiState>,
    onClick: () -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    val actionRef = Ref.IntRef()
    val scope = rememberCoroutineScope()
    val modifier = Modifier
        .fillMaxWidth(1f)
        .padding(horizontal = LocalSpacing.current.screenPadding)
    val border = BorderStroke(0.5.dp, LocalColors.current.accent)
    val shape = LocalShapes.current.card
    Card(
        modifier = modifier
            .border(border, shape)
            .clickable(onClick = onClick),
        shape = LocalShapes.current.card,
        colors = CardDefaults.cardColors(containerColor = LocalColors.current.cardBackground)
    ) {
        PlayerBarContent(controllerPlayerState, onPrimaryAction, onSecondaryAction, actionRef, scope)
    }
}
