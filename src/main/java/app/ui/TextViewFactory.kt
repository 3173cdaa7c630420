/*
 * Builds a platform TextView for embedding in Compose. The view gets the given colour, text, line
 * limits, gravity, a sans-serif typeface and the style's font size. It also gets uniform
 * auto-sizing, which shrinks or grows the text between the min and max sizes in whole-sp steps.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import kotlin.math.roundToInt

class TextViewFactory(
    private val context: Context,
    private val color: Color,
    private val text: String,
    private val maxLines: Int,
    private val minLines: Int,
    private val gravity: Int,
    private val textStyle: TextStyle,
    private val minTextSize: TextUnit,
    private val maxTextSize: TextUnit,
    private val stepSize: TextUnit,
) : (Context) -> TextView {

    override fun invoke(parentContext: Context): TextView {
        return TextView(context).apply {
            setTextColor(color.toArgb())
            this.text = this@TextViewFactory.text
            this.maxLines = this@TextViewFactory.maxLines
            this.minLines = this@TextViewFactory.minLines
            // With no ellipsis, text that is too long is not cut with dots; auto-sizing has to
            // make it fit instead.
            this.ellipsize = null
            this.gravity = this@TextViewFactory.gravity
            typeface = Typeface.SANS_SERIF
            // The setter treats the number as sp, and only the number of fontSize is used,
            // whatever its unit.
            textSize = textStyle.fontSize.value
            // Sizes are rounded to whole sp, e.g. 12.4 becomes 12 and a 0.4 step becomes 0. The
            // platform rejects a step below 1 or a minimum above the maximum.
            setAutoSizeTextTypeUniformWithConfiguration(
                minTextSize.value.roundToInt(),
                maxTextSize.value.roundToInt(),
                stepSize.value.roundToInt(),
                TypedValue.COMPLEX_UNIT_SP,
            )
        }
    }
}
