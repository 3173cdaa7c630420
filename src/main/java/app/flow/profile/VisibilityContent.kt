/*
 * Content for an animated visibility block: a card with the server-unavailable message as its
 * subtitle.
 */
package app.flow.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.flow.message.StringResource
import app.uikit.UiStateCard
import org.bridera.beltara.R

internal val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    UiStateCard(
        subtitle = StringResource(R.string.server_unavailable_message),
    )
}
