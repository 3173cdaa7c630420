/*
 * Wraps Material3 IconButton so its content colour is the theme's icon colour. Only contentColor
 * is overridden; the disabled colours keep their defaults.
 */
package app.uikit.iconbutton

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.theme.LocalColors

/** An icon that takes clicks, tinted with the kit's icon colour. */
@Composable
fun AppIconButton(modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(contentColor = LocalColors.current.icon),
        content = content,
    )
}
