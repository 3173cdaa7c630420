// Koin's registration internals (createdAtStart flag, instance indexing) are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.beltara.di

import android.content.Context
import androidx.compose.animation.a_2
import androidx.compose.ui.platform.LocalContext
import animcore.AnimationSpecs
import coroutines.DispatchElement
import coroutines.JobElement
import explore.ContentState
import explore.MusicItemUi
import graphics.DrawParams
import app.flow.message.ImageRequestBuilder
import app.flow.message.ImageTransition
import kotlin.coroutines.CoroutineContext
import offsets.SlideOffsets
import pointer.PointerChange
import runtime.LocalAccessorScope
import runtime.LocalReads
import scrolling.DefaultScrollSpec
import scrolling.PivotScrollSpec
import support.SupportHelpers
import text.TextValue
import transition.ContentTransitionScope
import transition.EnterValue
import transition.SlideOffset
import transition.SlideSpec
import transition.TransitionData
import transition.Transitions
import uiplatform.UiLocals
import units.ScreenDensity

/**
 * Single-argument library lambdas that R8 merged into ModuleLambda: composition-local defaults and small UI
 * callbacks (graphics, overscroll, text, image requests, coroutine elements, transitions, scrolling, pointer
 * input). Nothing in the program calls them.
 */
class MergedComposeLambdas(@JvmField val name: Int) : (Any?) -> Any? {

    /**
     * The branch is chosen by name, which is fixed at construction. Each branch first casts obj to
     * the type it expects, so a wrong argument throws ClassCastException before anything else
     * runs.
     */
    override fun invoke(obj: Any?): Any? {
        return when (name) {
            // Cases 0, 3, 4, 5, 11, 14, 15, 24, 26 and 27 only check the argument's type and
            // return Unit.
            0 -> {
                val params = obj as DrawParams
                Unit
            }
            1 -> {
                val scope = obj as LocalAccessorScope
                val flag = OverscrollFlags.value
                val contextLocal = LocalContext
                val context = LocalReads.read(scope, contextLocal) as Context
                val density = LocalReads.read(scope, UiLocals.density) as ScreenDensity
                // Context, density and the overscroll config are read from the composition locals.
                // When no config is provided, no effect is built and the lambda returns null.
                val config = LocalReads.read(scope, OverscrollLocals.localConfig) as OverscrollConfig?
                if (config != null) OverscrollEffectFactory(context, density, config.glowColor, config.drawPadding) else null
            }
            2 -> {
                val intValue = obj as Int
                IntBox(intValue)
            }
            3 -> {
                obj as ImageRequestBuilder
                Unit
            }
            4 -> {
                obj as TextValue
                Unit
            }
            5 -> {
                obj as TextValue
                Unit
            }
            6 -> {
                // Returns the element only if it is a DispatchElement and null for any other
                // element. Case 7 does the same for JobElement.
                val element = obj as CoroutineContext.Element
                element as? DispatchElement
            }
            7 -> {
                val element = obj as CoroutineContext.Element
                element as? JobElement
            }
            // Cases 9 and 10 negate an offset, so 40 becomes -40. Case 16 uses them for the side
            // opposite SlideOffsets(25).
            9 -> -(obj as Int)
            10 -> -(obj as Int)
            11 -> {
                obj as ContentState
                Unit
            }
            12 -> {
                val item = obj as MusicItemUi
                // Maps a music item to its id.
                item.id
            }
            13 -> {
                val builder = obj as ImageRequestBuilder
                // Every image request passed through this lambda gets the cross-fade transition.
                builder.transition = ImageTransition.CROSS_FADE
                Unit
            }
            14 -> {
                obj as String
                Unit
            }
            15 -> {
                obj as String
                Unit
            }
            16 -> {
                val scope = obj as ContentTransitionScope
                val transform: Any?
                if ((scope.targetState() as ContentState).ordinal > (scope.initialState() as ContentState).ordinal) {
                    // Suppose the state moves from ordinal 0 to ordinal 2, so the target comes
                    // later than the initial state. Then the entering content slides by
                    // SlideOffsets(25) and the leaving content by the negated offset of case 9.
                    // The else branch swaps the two. Enter and exit use tweens built from the same
                    // arguments (300, 0, null, 6).
                    val enterSpec = AnimationSpecs.tween(300, 0, null, 6)
                    val offset = SlideOffsets(25)
                    val defaultSpring = Transitions.defaultSpring
                    val slideOffset = SlideOffset(offset, 0)
                    val enter = EnterValue(TransitionData(null, SlideSpec(slideOffset, enterSpec), null, null, null, 61))
                    val exitSpec = AnimationSpecs.tween(300, 0, null, 6)
                    transform = a_2.c(enter, Transitions.slideOut(MergedComposeLambdas(9), exitSpec))
                } else {
                    val enterSpec = AnimationSpecs.tween(300, 0, null, 6)
                    val offset = MergedComposeLambdas(10)
                    val defaultSpring = Transitions.defaultSpring
                    val slideOffset = SlideOffset(offset, 0)
                    val enter = EnterValue(TransitionData(null, SlideSpec(slideOffset, enterSpec), null, null, null, 61))
                    val exitSpec = AnimationSpecs.tween(300, 0, null, 6)
                    transform = a_2.c(enter, Transitions.slideOut(SlideOffsets(25), exitSpec))
                }
                transform
            }
            17 -> {
                val scope = obj as LocalAccessorScope
                val contextLocal = LocalContext
                val spec: Any?
                // Leanback (TV) devices get the pivot spec.
                if (!(LocalReads.read(scope, contextLocal) as Context).packageManager.hasSystemFeature("android.software.leanback")) {
                    spec = DefaultScrollSpec.instance
                } else {
                    spec = PivotScrollSpec.instance
                }
                spec
            }
            // Returns true for every pointer change whose type is not 2, and false for type 2.
            18 -> !((obj as PointerChange).type == 2)
            24 -> {
                obj as Float
                Unit
            }
            26 -> {
                val params = obj as DrawParams
                Unit
            }
            27 -> {
                val params = obj as DrawParams
                Unit
            }
            28 -> {
                // Case 28 and any name not listed (for example 8, 19 to 23 or 25) pass the
                // argument to SupportHelpers.fail and then throw NullPointerException, so they
                // never return.
                SupportHelpers.fail(obj)
                throw NullPointerException()
            }
            else -> {
                SupportHelpers.fail(obj)
                throw NullPointerException()
            }
        }
    }
}
