/*
 * Draws a row of 8 dp circles, 8 dp apart, one for each page, and colours only the dot at the
 * current index.
 */
package app.ui.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.uikit.theme.LocalColors

/** One dot a page, the current page's dot in the primary colour and the others faded. */
@Composable
fun PageIndicator(modifier: Modifier, count: Int, current: Int) {
    val colors = LocalColors.current
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A count of zero draws an empty row. A current index outside 0 until count matches no
        // dot, so every dot is faded: for example, count 3 with current 3.
        repeat(count) { index ->
            val color = if (index == current) colors.primary else colors.textDisabled
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}
