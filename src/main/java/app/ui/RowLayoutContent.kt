/*
 * Builds a vertical panel. It shows a full-width label, then the caller's content, then a gap,
 * then an end-aligned row of up to two clickable texts. Each of those texts appears only when its
 * value is non-null. Both buttons use the same 16-size Roboto style without font padding. Each
 * button invokes its own callback.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import app.uikit.text.StyledText as ResourceText
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

class RowLayoutContent(
    private val modifier: Modifier,
    private val label: ButtonIconModel,
    private val rowScope: @Composable ColumnScope.() -> Unit,
    private val leadingIcon: StringResource?,
    private val onLeadingClick: () -> Unit,
    private val trailingLabel: ButtonIconModel?,
    private val onTrailingClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The caller's modifier applies to the whole column, so it sizes and positions the label,
        // content and buttons together.
        Column(modifier = modifier) {
            ResourceText(
                label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.mediumMargin),
                style = LocalTypography.current.roboto16Regular,
            )
            // rowScope runs with ColumnScope as receiver, so whatever it emits stacks below the
            // label and above the spacer.
            rowScope()
            // Separates the caller's content from the action buttons by the large margin.
            Spacer(modifier = Modifier.height(LocalSpacing.current.largeMargin))
            // Action buttons aligned to the end of the column
            Row(modifier = Modifier.align(Alignment.End)) {
                // When leadingIcon is null, no box is emitted and onLeadingClick can never fire.
                if (leadingIcon != null) {
                    // The padding sits on the text inside the clickable box, so the touch area
                    // includes the margin8 padding around the text.
                    Box(modifier = Modifier.clickable(onClick = onLeadingClick)) {
                        // Disabling font padding lets the margin8 padding alone set the space
                        // around the text.
                        ResourceText(
                            leadingIcon,
                            modifier = Modifier.padding(LocalSpacing.current.margin8),
                            style = LocalTypography.current.roboto16Regular.copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        )
                    }
                }
                // When trailingLabel is null, the row holds at most the leading button, which then
                // sits alone at the end.
                if (trailingLabel != null) {
                    Box(modifier = Modifier.clickable(onClick = onTrailingClick)) {
                        ResourceText(
                            trailingLabel,
                            modifier = Modifier.padding(LocalSpacing.current.margin8),
                            style = LocalTypography.current.roboto16Regular.copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        )
                    }
                }
            }
        }
    }
}
