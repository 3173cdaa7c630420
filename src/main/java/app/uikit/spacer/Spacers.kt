package app.uikit.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.theme.LocalSpacing

/** Room at the bottom of a screen for the bottom bar drawn over it. */
@Composable
fun BottomBarSpacer() {
    Spacer(Modifier.height(LocalSpacing.current.defaultBottomBarHeight))
}

/** Room at the bottom of a screen for the bottom bar and the mini player above it. */
@Composable
fun PlayerBarSpacer() {
    val dimens = LocalSpacing.current
    Spacer(Modifier.height(dimens.defaultBottomBarHeight + dimens.defaultDraggablePanel))
}
