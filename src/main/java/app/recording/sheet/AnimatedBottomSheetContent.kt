/*
 * Draws a full-screen, mostly opaque overlay with a centred progress spinner. The object is itself
 * the composable function, so it can be passed as AnimatedVisibility content.
 */
package app.recording.sheet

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
import app.uikit.progress.ProgressIndicator
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing

object AnimatedBottomSheetContent :
    @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // The no-op clickable makes the overlay take taps so they don't reach what lies beneath.
        // Remember keeps the same lambda across recompositions.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.overlay.copy(alpha = 0.9f))
                .clickable(onClick = remember { { Unit } }),
            contentAlignment = Alignment.TopStart
        ) {
            // The explicit Center alignment overrides the box's TopStart default.
            ProgressIndicator(
                modifier = Modifier
                    .size(LocalSpacing.current.defaultProgressSize)
                    .align(Alignment.Center)
            )
        }
    }
}
