/*
 * Picks the bottom spacer height from the first case that matches, checked in order: minHeight
 * over 88 dp gives 0 dp, a shown play panel gives 180 dp, a compact profile panel gives 140 dp,
 * and anything else gives 154 dp.
 */
package app.audiorecord.work

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import panel.PanelShown
import panel.PanelState

// Bottom space of the list, sized after the panel that is shown below it.
@Composable
fun ListSpacer(
    minHeight: Dp,
    playState: State<*>,
    profileState: State<PanelState>,
) {
    // minHeight wins over both panels, so 100 dp gives 0 dp even while the play panel is shown.
    val height = if (minHeight > 88.dp) {
        0.dp
    } else if (playState.value is PanelShown) {
        180.dp
    } else if (profileState.value.isCompact) {
        140.dp
    } else {
        154.dp
    }
    Spacer(Modifier.height(height))
}
