/*
 * Draws a down-arrow vector icon inside a box, placed by the given alignment. The icon is tinted
 * with the theme's icon tint at half opacity.
 */
package app.library.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ColorOps
import app.resources.loadVectorPainter
import app.uikit.theme.LocalColors
import org.bridera.beltara.R

@Composable
fun BoxScope.TransparentIconButton() {
    // With a null content description, accessibility services treat this icon as decorative.
    Icon(
        painter = loadVectorPainter(R.drawable.ic_arrow_down, 0),
        contentDescription = null,
        modifier = Modifier.align(t0.c_2.e),
        tint = ColorOps.withAlpha(0.5f, LocalColors.current.iconTint())
    )
}
