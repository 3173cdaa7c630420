/*
 * Draws the default button label at the end of its box, padded by the theme's medium margin.
 */
package tokens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalTypography as ColorTokensKey
import org.bridera.beltara.R
import app.uikit.theme.LocalSpacing

object NormalButtonContent {
    @Composable
    operator fun BoxScope.invoke(
        inProgress: Boolean
    ) {
        // ColorTokensKey is LocalTypography under another name, so the style is the current
        // typography's roboto16Regular.
        StyledText(
            modifier = Modifier
                .padding(LocalSpacing.current.mediumMargin)
                .align(Alignment.CenterEnd),
            text = StringResource(R.string.btn_default),
            style = ColorTokensKey.current.roboto16Regular,
        )
    }
}
