/*
 * Lazy-list item that shows a string resource as a full-width, start-aligned caption in the
 * secondary text color at half opacity, with 4 dp of padding above it.
 */
package app.audiorecord.work

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.uikit.text.StyledText as AppText
import java.util.Locale
import app.uikit.theme.LocalAppColors
import app.uikit.theme.LocalTypography as LocalAppTypography
import app.flow.message.toUiText

val SectionHeader: @Composable LazyItemScope.() -> Unit = {
    val label = stringResource(2131951784).uppercase(Locale.ROOT)
    AppText(
        text = label.toUiText(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        color = LocalAppColors.current.textSecondary.copy(alpha = 0.5f),
        textAlign = TextAlign.Start,
        style = LocalAppTypography.current.caption,
    )
}
