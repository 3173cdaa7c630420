/*
 * Draws a Material 3 slider track for the given state in the theme's accent colour. The active
 * part is fully opaque and the inactive part uses 20% alpha. Opting in is needed because
 * SliderState and Track are experimental.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import app.uikit.theme.LocalColors

object SliderBackground {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        sliderState: SliderState
    ) {
        val colors = LocalColors.current
        SliderDefaults.Track(
            sliderState = sliderState,
            colors = SliderDefaults.colors(
                inactiveTrackColor = colors.accent.copy(alpha = .2f),
                activeTrackColor = colors.accent,
            ),
        )
    }
}
