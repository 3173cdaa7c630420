/*
 * Renders one sheet element, chosen by kind, from a single state holder. Kind 0 shows the held
 * UiText dimmed to half alpha with padding on all sides. Kind 1 runs a held composable inside an
 * accessibility traversal group. Any other kind shows the UiText in the default colour with side
 * and bottom padding only. Reading model.value during composition makes the element recompose when
 * the holder changes.
 */
package app.music.publicity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import app.support2.CommonUtils
import app.ui.text.UiText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

class SheetContent(
    private val kind: Int,
    private val model: MutableState<*>,
) {
    @Composable
    operator fun invoke() {
        // The held value's type must match kind, because every branch casts it and a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val spacing = LocalSpacing.current
                CommonUtils.StyledText(
                    text = model.value as UiText,
                    modifier = Modifier.fillMaxWidth().padding(spacing.margin2),
                    color = LocalColors.current.textPrimary.copy(alpha = 0.5f),
                    style = LocalTypography.current.roboto14Regular,
                )
            }

            1 -> {
                // The held value is the composable content to show.
                @Suppress("UNCHECKED_CAST")
                val content = model.value as @Composable () -> Unit
                // The traversal group keeps screen readers moving through the content's children
                // together, without merging their descriptions into one node.
                Box(modifier = Modifier.semantics(mergeDescendants = false) { isTraversalGroup = true }) {
                    content()
                }
            }

            else -> {
                val spacing = LocalSpacing.current
                CommonUtils.StyledText(
                    text = model.value as UiText,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing.margin2)
                            .padding(bottom = spacing.margin2),
                    style = LocalTypography.current.roboto14Regular,
                )
            }
        }
    }
}
