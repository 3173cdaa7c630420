/*
 * Bundles several two-argument callbacks in one class: kind chooses the branch, and owner, content
 * and action are cast to the types that branch needs. Branch 0 applies one scroll step and keeps a
 * running offset in a FloatRef. The other branches wrap composable calls: they take the composer
 * as the first argument, ignore the second, and forward the captured values together with a
 * changed flag from ComposeFlags.updateChanged.
 */
package app.dispatch

import androidx.lifecycle.LifecycleOwner
import dialogs.DialogContent
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import modifiers.ViewModifier
import observers.LifecycleEffects
import panels.PanelContent
import runtime.ComposeFlags
import runtime.ComposerHandle
import runtime.ValueHolder
import screens.ScreenContent
import screens.ScreenState
import theme.ThemeValue
import web.WebContent

/**
 * Two-argument callback whose behaviour is selected by [kind]; [owner], [content] and [action]
 * are the captured values it passes on.
 */
class SwitchFunction2(variant: Int, kind: Int, owner: Any?, content: Any?, action: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the scroll-step branch, with kind 0 and offset, state and updater stored in owner,
     * content and action.
     */
    constructor(offset: Ref.FloatRef, state: ScrollController, update: ScrollUpdater) : this(
        0,
        0,
        offset,
        state,
        update,
    )

    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField val content: Any?
    @JvmField val action: Any?

    init {
        this.kind = kind
        this.owner = owner
        this.content = content
        this.action = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? = when (kind) {
        // The float argument is a target position: only its difference from offset.element is
        // dispatched, and the offset advances by the amount actually consumed. For example, offset
        // 10 and target 25 dispatch 15; if 12 is consumed, the offset becomes 22 and the next call
        // measures from there.
        0 -> {
            val floatValue = o as Float
            val offset = owner as Ref.FloatRef
            val diff = floatValue - offset.element
            val state = content as ScrollController
            // The difference is converted to an offset and flipped when the state is reversed
            // before it is dispatched.
            val delta = state.flipIfReversed(state.toOffset(diff))
            val controller = (action as ScrollUpdater).controller
            // The consumed offset is projected onto the scroll axis and turned back into a float
            // before it is added.
            val consumed = state.toFloat(state.alongAxis(controller.dispatchScroll(controller.scrollScope, delta, 1)))
            offset.element += consumed
            Unit
        }
        // From here on, o must be a ComposerHandle and o1 is not read.
        1 -> {
            val composer = o as ComposerHandle
            val changed = ComposeFlags.updateChanged(1)
            android.support.v4.media.session.a_2.d(owner as ViewModifier, content as ThemeValue, action as ThemeValue, composer, changed)
            Unit
        }
        2 -> {
            val composer = o as ComposerHandle
            val changed = ComposeFlags.updateChanged(1)
            // Forwards the lifecycle owner together with a zero-argument and a one-argument
            // callback to LifecycleEffects.observe.
            LifecycleEffects.observe(owner as LifecycleOwner, content as Function0<Unit>, action as Function1<Any?, Unit>, composer, changed)
            Unit
        }
        3 -> {
            val composer = o as ComposerHandle
            val changed = ComposeFlags.updateChanged(385)
            DialogContent.show(owner as WebContent, content as Function0<Unit>, action as Function0<Unit>, composer, changed)
            Unit
        }
        4 -> {
            val composer = o as ComposerHandle
            val changed = ComposeFlags.updateChanged(1)
            PanelContent.render(owner as ValueHolder, content as ValueHolder, action as Function0<Unit>, composer, changed)
            Unit
        }
        else -> {
            val composer = o as ComposerHandle
            val changed = ComposeFlags.updateChanged(1)
            // Every kind other than 0 to 4 renders ScreenContent, so an unknown kind still needs
            // owner, content and action of these types.
            ScreenContent.render(owner as ViewModifier, content as ScreenState, action as Function0<Unit>, composer, changed)
            Unit
        }
    }
}
