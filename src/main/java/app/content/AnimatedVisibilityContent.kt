/*
 * Draws a full-screen overlay that is nearly opaque, with a theme-sized progress indicator centred
 * on it. The overlay also blocks interaction with whatever lies beneath it while it is shown.
 */
package app.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.uikit.progress.ProgressIndicator
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing

object AnimatedVisibilityContent {
    @Composable
    fun renderAnimatedVisibility(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.overlay.copy(alpha = 0.9f), RectangleShape)
                .clickable(onClick = remember { {} }),
        ) {
            ProgressIndicator(
                modifier = Modifier
                    .size(LocalSpacing.current.defaultProgressSize)
                    .align(Alignment.Center),
            )
        }
    }
}
