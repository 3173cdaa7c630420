/*
 * Watches the keyboard's bottom inset and fires the callback on each shown-to-hidden change, never
 * on the first composition.
 */
package app.ui.effects

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Calls [onHidden] each time the soft keyboard goes from shown to hidden. */
@Composable
fun KeyboardHiddenEffect(onHidden: () -> Unit) {
    val shown = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Keeps the newest callback without restarting the effect.
    val currentOnHidden by rememberUpdatedState(onHidden)
    // A plain array rather than state holds the last value, so writing it does not recompose.
    val wasShown = remember { booleanArrayOf(false) }
    LaunchedEffect(shown) {
        if (wasShown[0] && !shown) currentOnHidden()
        wasShown[0] = shown
    }
}
