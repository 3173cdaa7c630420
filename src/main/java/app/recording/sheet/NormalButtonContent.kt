/*
 * Defines the label drawn inside a normal button: the localized back string, centred in its box
 * with medium padding.
 */
package app.recording.sheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import org.bridera.beltara.R
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * The Boolean argument is ignored, so the label looks the same in every state. The BoxScope
 * receiver is what makes align available.
 */
val NormalButtonContent: @Composable BoxScope.(Boolean) -> Unit = { _ ->
    StyledText(
        text = StringResource(R.string.back),
        style = LocalTypography.current.roboto14Regular,
        modifier = Modifier
            .padding(LocalSpacing.current.mediumMargin)
            .align(Alignment.Center)
    )
}
