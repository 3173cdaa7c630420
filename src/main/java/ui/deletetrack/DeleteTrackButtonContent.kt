package ui.deletetrack

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * Button content to confirm deletion track
 */
val DeleteTrackButtonContent: @Composable BoxScope.(buttonEnabled: Boolean) -> Unit = { _ ->
    // The label is pinned to the end of the box with medium padding, and it is the same
    // whether or not the button is enabled.
    StyledText(
        text = StringResource(2131951667),
        modifier = Modifier
            .padding(LocalSpacing.current.mediumMargin)
            .align(Alignment.CenterEnd),
        style = LocalTypography.current.roboto16Bold,
    )
}
