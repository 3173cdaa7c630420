package app.ui

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import unnamed.SliderComponents
import app.uikit.theme.LocalColors

object SliderBackground {

    @Composable
    operator fun invoke(
        sliderState: SliderState
    ) {
        val colors = LocalColors.current
        // The inactive track is the accent at 20% opacity and the active part is the full accent,
        // so both keep one hue.
        SliderComponents.track(
            sliderState = sliderState,
            trackColor = colors.accent.copy(alpha = .2f),
            trackActiveColor = colors.accent,
        )
    }
}
