/*
 * Renders a button label inside the caller's Box. The label is text from a string resource, styled
 * with the theme's roboto17Bold and given medium padding.
 */
package app.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

object NormalButtonContent {
    @Composable
    fun renderNormalButton(
        boxScope: BoxScope,
        isFirst: Boolean,
    ) {
        // Entering the BoxScope makes the align modifier available, which centres the text within
        // the caller's Box.
        with(boxScope) {
            StyledText(
                text = StringResource(2131951667),
                modifier = Modifier
                    .padding(LocalSpacing.current.mediumMargin)
                    .align(Alignment.Center),
                style = LocalTypography.current.roboto17Bold,
            )
        }
    }
}
