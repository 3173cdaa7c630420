/*
 * Shows, inside an animated-visibility scope, a call to g with a horizontally padded modifier, the
 * selected value, the colour and the model held in the state holder. Reading that state here
 * recomposes this content whenever the model changes.
 */
package app.ui

import android.support.v4.media.session.g
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.flow.message.ButtonIconModel
import app.uikit.theme.LocalSpacing

class AnimatedVisibilityContent(
    private val selected: Int?,
    private val color: Long,
    private val stateHolder: MutableState<ButtonIconModel?>,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val paddingModifier = Modifier
            .padding(horizontal = LocalSpacing.current.largeMargin)
        g(
            paddingModifier,
            selected,
            color,
            stateHolder.value,
        )
    }
}
