/*
 * Saves text styles and reads a scroll state's value. For 0 to 2, invoke flattens one style object
 * into an ordered array handed to D_2.f. Nested parts are saved through StateSavers or ExtraSavers
 * with the same BindingScope, while plain values go in unchanged. The array order is what
 * TextStyleRestorers reads back: the span-style array lines up element by element with its case
 * 21, and the link array with its case 0. Adding, removing or moving an element here therefore
 * needs the same change there.
 */
package app.di7

import app.binding.BindingScope
import app.state.MutableState2
import app.state.MutableStateImpl
import app.ui4.ScrollableStateHolder
import app.ui.ScrollableStateValue

/**
 * The Compose text-style savers' save functions (0 paragraph style, 1 span style, 2 the link's four interaction
 * styles) and a scroll state's value read (19) that R8 merged into DefinitionDispatcher beside the Koin
 * definitions; the restore halves are TextStyleRestorers. Nothing in the program calls them.
 */
class TextStyleSavers(val dispatchIndex: Int) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        // Any index other than 0, 1 and 2 takes the scroll-value branch.
        return when (dispatchIndex) {
            0 -> {
                val saverScope = p1 as BindingScope
                val style = p2 as PremiumStateContinuation2
                // Case 0 builds nine elements. Alignment, direction and hyphens go in as they are,
                // and every other part goes through its saver.
                kotlin.collections.D_2.f(
                    arrayOf<Any?>(
                        style.alignment,
                        style.direction,
                        StateSavers.save(style.lineHeight, StateSavers.unitSaver, saverScope),
                        StateSavers.save(style.indent, StateSavers.indentSaver, saverScope),
                        StateSavers.save(style.platformStyle, ExtraSavers.platformStyleSaver, saverScope),
                        StateSavers.save(style.lineHeightStyle, StateSavers.lineHeightStyleSaver, saverScope),
                        StateSavers.save(style.lineBreak, ExtraSavers.lineBreakSaver, saverScope),
                        style.hyphens,
                        StateSavers.save(style.motion, ExtraSavers.motionSaver, saverScope)
                    )
                )
            }

            1 -> {
                val saverScope = p1 as BindingScope
                val style = p2 as PurchaseUpdateListener
                // Case 1 builds fourteen elements. Position 5 is a fixed -1 that the span restore
                // does not read, and the colour is taken from colorSource.
                kotlin.collections.D_2.f(
                    arrayOf<Any?>(
                        StateSavers.save(style.colorSource.color, StateSavers.colorSaver, saverScope),
                        StateSavers.save(style.fontSize, StateSavers.unitSaver, saverScope),
                        StateSavers.save(style.fontWeight, StateSavers.fontWeightSaver, saverScope),
                        style.fontStyle,
                        style.fontSynthesis,
                        -1,
                        style.fontFeatureSettings,
                        StateSavers.save(style.letterSpacing, StateSavers.unitSaver, saverScope),
                        StateSavers.save(style.baselineShift, StateSavers.baselineShiftSaver, saverScope),
                        StateSavers.save(style.geometricTransform, StateSavers.geometricTransformSaver, saverScope),
                        StateSavers.save(style.localeList, StateSavers.localeListSaver, saverScope),
                        StateSavers.save(style.background, StateSavers.colorSaver, saverScope),
                        StateSavers.save(style.decoration, StateSavers.decorationSaver, saverScope),
                        StateSavers.save(style.shadow, StateSavers.shadowSaver, saverScope)
                    )
                )
            }

            2 -> {
                val saverScope = p1 as BindingScope
                val styles = p2 as ProductCheckContinuationAlt
                // Case 2 saves the default, focused, hovered and pressed styles through the same
                // saver, in the order the link-styles restore reads them.
                kotlin.collections.D_2.f(
                    arrayOf<Any?>(
                        StateSavers.save(styles.style, StateSavers.updateListenerSaver, saverScope),
                        StateSavers.save(styles.focusedStyle, StateSavers.updateListenerSaver, saverScope),
                        StateSavers.save(styles.hoveredStyle, StateSavers.updateListenerSaver, saverScope),
                        StateSavers.save(styles.pressedStyle, StateSavers.updateListenerSaver, saverScope)
                    )
                )
            }

            else -> {
                val bindingScope = p1 as BindingScope
                val holder = p2 as ScrollableStateHolder
                // The holder's state must be a MutableStateImpl; any other MutableState2 fails the
                // cast.
                val state = holder.model.valueState as MutableState2
                (state as MutableStateImpl).value as ScrollableStateValue
            }
        }
    }
}
