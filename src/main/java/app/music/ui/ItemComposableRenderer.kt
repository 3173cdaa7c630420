/*
 * Draws one of two composable bodies, chosen by kind, from two untyped constructor values. Kind 0
 * reads them as a style list and a click callback and draws one list row. Other kinds read them as
 * a quality state and a rotation angle and draw a quality icon beside its label. The casts in each
 * body must match the kind, or composition throws a ClassCastException.
 */
package app.music.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.database.dao.ComposedModifiers
import app.render.GenerationQuality
import app.flow.message.IconResource
import app.flow.message.StringResource
import app.ui.AsyncImages
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.support2.CommonUtils
import app.pelririx.StyleUi

class ItemComposableRenderer(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) {
    // Kind 0 renders a list item, any other kind the quality button content
    @Composable
    fun content(receiver: Any?, argument: Any?) {
        when (kind) {
            // The argument is the lazy-list index and must be within the style list, since
            // items[index] throws otherwise.
            0 -> itemComposable(receiver as LazyItemScope, (argument as Number).toInt())
            else -> (receiver as H.s).transparentButtonComposable(argument as Boolean)
        }
    }

    @Composable
    fun itemComposable(itemScope: LazyItemScope, index: Int) {
        val items = first as List<StyleUi>
        val onClick = second as (StyleUi) -> Unit
        ComposedModifiers.styleItem(items[index], onClick)
    }

    @Composable
    fun H.s.transparentButtonComposable(pressed: Boolean): Unit {
        // The first value is read as the selected quality and the second as the rotation in
        // degrees, which only the Default icon uses.
        val generationQuality = first as MutableState<GenerationQuality>
        val floatState = second as State<Float>
        Row {
            // Reading the state here makes the row recompose when the quality changes.
            val quality = generationQuality.value
            val icon = quality.icon
            // Default shows its icon rotated by the float state, Flash and Ultra share a status
            // indicator instead of an icon, and Max shows its icon unrotated.
            when(quality) {
                GenerationQuality.Default -> {
                    AsyncImages.asyncImage(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(16.dp)
                            .rotate(floatState.value),
                        imageVector = IconResource(icon)
                    )
                }

                GenerationQuality.Flash, GenerationQuality.Ultra -> {
                    ComposedModifiers.statusIndicator(
                        Modifier
                            .align(Alignment.CenterVertically)
                            .size(16.dp)
                    )
                }

                GenerationQuality.Max -> {
                    AsyncImages.asyncImage(
                        Modifier
                            .align(Alignment.CenterVertically)
                            .size(16.dp),
                        imageVector = IconResource(icon)
                    )
                }
            }

            // The label reads the quality again, follows the icon with start spacing, and is
            // vertically centred.
            CommonUtils.StyledText(
                StringResource(generationQuality.value.text),
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = LocalSpacing.current.margin4),
                LocalColors.current.textPrimary(),
                textStyle = LocalTypography.current.roboto16Bold
            )
        }
    }
}
