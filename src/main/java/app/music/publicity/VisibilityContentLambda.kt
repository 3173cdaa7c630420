/*
 * Holds three icon bodies, each a composable lambda with AnimatedVisibilityScope as its receiver
 * so it can run only inside an animated-visibility block; none of them reads state.
 */
package app.music.publicity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.animatedItem
import org.bridera.beltara.R

/**
 * Draws the app icon at 48 dp; the null contentDescription makes accessibility services treat it
 * as decorative.
 */
internal val BannerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.app_icon),
        contentDescription = null,
        modifier = Modifier.size(48.dp)
    )
}

/**
 * Delegates to animatedItem at 24 dp, half the size of the other two icons.
 */
internal val WidgetContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    animatedItem(
        modifier = Modifier.size(24.dp)
    )
}

/**
 * Same layout as BannerContent, with the security drawable instead.
 */
internal val TutorialContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.security),
        contentDescription = null,
        modifier = Modifier.size(48.dp)
    )
}
