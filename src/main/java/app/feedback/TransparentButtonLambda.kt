/*
 * Box slot content that draws a close icon centered in the box. The icon is tinted with the theme
 * accent color copied at alpha 0.5, so it shows at half strength, and it carries no content
 * description.
 */
package app.feedback

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.uikit.theme.LocalColors
import org.bridera.beltara.R

val TransparentButtonLambda: @Composable BoxScope.(Boolean) -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.align(Alignment.Center),
        tint = LocalColors.current.accent.copy(alpha = 0.5f),
    )
}
