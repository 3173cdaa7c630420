package app.cover

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.flow.message.StringResource
import app.uikit.button.PrimaryButton
import app.uikit.text.StyledText
import androidx.compose.ui.graphics.Color
import app.uikit.theme.Colors
import app.uikit.theme.Dimens
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/** The tutorial panel's content: its continue button, labelled with the panel's text. */
@Composable
fun CoverPanelContent(state: PanelState, onClick: () -> Unit) {
    PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.mediumMargin),
        text = state.text,
        onClick = onClick,
    )
}

/** A tutorial page: its text in the middle of the page. */
@Composable
fun CoverTutorialPage(@StringRes textRes: Int) {
    Box(Modifier.fillMaxSize().padding(LocalSpacing.current.mediumMargin), contentAlignment = Alignment.Center) {
        StyledText(StringResource(textRes), textAlign = TextAlign.Center, style = LocalTypography.current.roboto24Bold)
    }
}

/** The cover tutorial's layout sizes: the title row's height, the side padding, the gap above the panel. */
val Dimens.titleHeight: Dp
    get() = defaultTopBarHeight

val Dimens.horizontalPadding: Dp
    get() = mediumMargin

val Dimens.panelTopPadding: Dp
    get() = margin12

/** The ground of the tutorial's bottom panel: the theme's surface colour. */
val Colors.panelBackground: Color
    get() = surface
