package app.di.database

import app.coroutines.CoroutineSwitchElement
import app.coroutines.context.StackFrameBuffer
import app.math.MathUtil
import app.ui.binding.BindingScope
import app.ui.direction.LayoutDirection
import app.ui.item.FloatDataItem
import app.ui.pair.Pair2
import app.ui.source.MapSource
import kotlin.coroutines.CoroutineContext

/**
 * Library lambdas of two arguments that R8 merged into the definitions class: folds over a coroutine context
 * (18, 21-23: kotlinx.coroutines ThreadContext), a horizontal bias offset (20) and three Compose helpers over
 * BindingScope (24, 26, 27). Nothing in the program calls them.
 */
@Suppress("FunctionName")
class MergedLibraryLambdas(
    @JvmField val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The argument types must match the branch chosen by caseIndex. On a mismatch the casts throw
     * ClassCastException before anything is built.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return when (caseIndex) {
            // Counts the elements of a coroutine context
            18 -> {
                // Every element adds one whatever its type, so the result is the starting value
                // plus the number of elements.
                val acc = p1 as Int
                val element = p2 as CoroutineContext.Element

                acc + 1
            }

            // Horizontal offset for a start-aligned bias, mirrored for right-to-left layouts
            20 -> {
                val input = p1 as Int
                val dir = p2 as LayoutDirection

                // For any direction other than Ltr the factor is 1 + 1 = 2, so the result is the
                // whole input. For Ltr it is 1 - 1 = 0. With input 100, a right-to-left layout
                // gives 100 and Ltr gives 0. Math.round turns the Float product back into an Int.
                Math.round((1 + (if (dir != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (input / 2.0f))
            }

            // Counts switch elements; a zero count yields the element itself
            21 -> {
                val acc = p1
                val element = p2 as CoroutineContext.Element

                // Elements that are not switch elements pass the accumulator through unchanged, so
                // they never affect the count.
                if (element is CoroutineSwitchElement) {
                    // A non-Int accumulator means one switch element was kept earlier, so it
                    // counts as 1 and the next one makes 2. Folding from 0 gives 0 over no switch
                    // elements, the element itself over one, and 3 over three.
                    val count = acc as? Int ?: 1
                    if (count == 0) element else count + 1
                } else acc
            }

            // Keeps the first switch element found
            22 -> {
                val existing = p1 as CoroutineSwitchElement?
                val element = p2 as CoroutineContext.Element

                // Once a switch element is held, later ones are ignored. While nothing is held,
                // non-switch elements give null, so a context with no switch element folds to
                // null.
                existing ?: element as? CoroutineSwitchElement
            }

            // Stores each switch element with the value it returns for the buffer's context
            23 -> {
                val state = p1 as StackFrameBuffer
                val element = p2 as CoroutineContext.Element

                // The value and the element are written at the same index before index moves on,
                // so values[i] always pairs with elements[i]. updateThreadContext runs once per
                // switch element, in fold order, and its return value is what gets stored.
                if (element is CoroutineSwitchElement) {
                    val toRestore = element.updateThreadContext(state.context)
                    val index = state.index
                    state.values[index] = toRestore
                    state.index = index + 1
                    state.elements[index] = element
                }
                state
            }

            24 -> {
                val state = p1 as BindingScope
                val pair = p2 as Pair2

                // Only the two ends of bounds go into the list, first before last.
                listOf(pair.bounds.first, pair.bounds.last)
            }

            26 -> {
                val state = p1 as BindingScope
                val source = p2 as MapSource

                // An empty map becomes null, so the result is either a non-empty map or null,
                // never an empty map.
                source.map.takeIf { !it.isEmpty() }
            }

            else -> {
                val state = p1 as BindingScope
                val item = p2 as FloatDataItem

                // The list holds key, the scale and label, in that order. scale.value is passed
                // through MathUtil.clamp with bounds -0.5f and 0.5f.
                listOf(item.key, MathUtil.clamp(item.scale.value, -0.5f, 0.5f), item.label)
            }

        }
    }
}
