/*
 * Holds a composable button label for use inside a Box. The instance's kind picks which string
 * resource and text style are drawn, and two shared instances cover kind 0 and kind 1.
 */
package animation.defaults

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/** The label of a secondary button, centred with the medium margin around it; pressed or not, it looks the same. */
class ButtonContent(val kind: Int) {
    /**
     * The Boolean parameter is ignored, and align(Alignment.Center) compiles only because the
     * lambda runs in BoxScope, so it must be invoked from a Box's content.
     */
    val content: @Composable BoxScope.(Boolean) -> Unit = { _ ->
        val modifier = Modifier.padding(LocalSpacing.current.mediumMargin).align(Alignment.Center)
        when (kind) {
            // Kind 0 draws its string in the 16 regular style; every other value, not only 1,
            // falls to else with the other string in 17 bold.
            0 -> StyledText(StringResource(2131951667), modifier, style = LocalTypography.current.roboto16Regular)
            else -> StyledText(StringResource(2131951747), modifier, style = LocalTypography.current.roboto17Bold)
        }
    }

    companion object {
        @JvmField
        val prefer = ButtonContent(0)

        @JvmField
        val regular = ButtonContent(1)
    }
}
