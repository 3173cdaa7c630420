/*
 * Implements a composable modifier as a TriFunction that takes the modifier, the composer and an
 * int, and returns the padded modifier.
 */
package app.debug2

import androidx.compose.foundation.layout.padding
import app.compose.ComposerContext
import app.functions.TriFunction
import app.ui.Modifier2
import app.uikit.theme.LocalSpacing

// Adds the theme's small margin above and below the modified element.
class ScreenPaddingModifier : TriFunction<Modifier2, ComposerContext, Int, Modifier2> {
    override fun invoke(
        instance: Modifier2,
        composer: ComposerContext,
        changed: Int
    ): Modifier2 {
        // Each startReplaceableGroup must be matched by a composer.end before returning, and the
        // inner group wraps only the first spacing read.
        composer.startReplaceableGroup(-1888423336)

        composer.startReplaceableGroup(1996341854)
        val smallMargin = composer.consume(LocalSpacing).smallMargin
        composer.end(false)

        val result = instance.padding(
            top = smallMargin,
            bottom = composer.consume(LocalSpacing).smallMargin,
        )
        composer.end(false)
        return result
    }
}
