/*
 * Implements four composable bodies behind one Function3. Branch 0 passes the captured
 * TextHolder's text to S5.a_2.b and returns Unit. The other three call a0 with a fixed key on
 * entry, read stored values with O(), and call p(false) before returning. A stored value is
 * rebuilt and passed to l0 when it still equals the h0.n_2.a marker or a check on its inputs
 * returns true; otherwise the earlier object is reused. Branch 1 returns an H.J_2, branch 2 a
 * pointer-input modifier, and the last branch a layout modifier built from a resolved style, font
 * and size.
 */
package app.pelririx

import D.r1_2
import H.h0_2
import P.B0_2
import P.I0_2
import P.O0_2
import S0.q0_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import h0.Y_2
import h0.a1_2
import h0.c0_2

/**
 * Several composable lambdas sharing one class; [kind] selects which one runs.
 */
class ComposeBlock(
    private val captured: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The casts on receiver and changedFlags throw ClassCastException if a caller passes other
     * types. Only composerArg and captured feed into each result.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedFlags: Any?): Any? {
        when (kind) {
            0 -> {
                receiver as y.z_2
                val composer = composerArg as h0.o_2
                (changedFlags as Number).toInt()
                S5.a_2.b(null, (captured as TextHolder).text(), 0L, composer, 0)
                return Unit
            }
            1 -> {
                receiver as t0.p_2
                (changedFlags as Number).toInt()
                val composer = composerArg as h0.t_2
                composer.a0(-1415685722)
                val state = captured as h0_2
                val changed = composer.f(state)
                var remembered = composer.O()
                // A new H.J_2 is built only when composer.f(state) returns true or the slot still
                // holds the marker.
                if (changed || remembered === h0.n_2.a) {
                    remembered = H.J_2(state)
                    composer.l0(remembered)
                }
                val result = remembered as H.J_2
                composer.p(false)
                return result
            }
            2 -> {
                receiver as t0.p_2
                (changedFlags as Number).toInt()
                val composer = composerArg as h0.t_2
                composer.a0(-102778667)
                var scopeSlot = composer.O()
                val empty: Y_2 = h0.n_2.a
                // The scope and state slots have no input checks, so they are filled once, on the
                // first pass, and reused afterwards.
                if (scopeSlot === empty) {
                    scopeSlot = h0.A_2.n(kotlin.coroutines.g_2.a, composer)
                    composer.l0(scopeSlot)
                }
                val scope = scopeSlot as Cb.G_2
                var stateSlot = composer.O()
                if (stateSlot === empty) {
                    stateSlot = h0.A_2.y(null)
                    composer.l0(stateSlot)
                }
                val state = stateSlot as c0_2<*>
                val callback = h0.A_2.B(captured as Function1<*, *>, composer)
                // The key is the constant null, so effectSlot is rebuilt only when this call
                // returns true or the slot is still the marker.
                val keyChanged = composer.f(null)
                var effectSlot = composer.O()
                if (keyChanged || effectSlot === empty) {
                    effectSlot = r1_2(state, 1)
                    composer.l0(effectSlot)
                }
                h0.A_2.d(null, effectSlot as Function1<*, *>, composer)
                val modifier = t0.m_2.a
                // The non-short-circuit or runs all three checks on every pass, whatever the
                // earlier ones return.
                val inputsChanged = composer.h(scope) or composer.f(null) or composer.f(callback)
                var handlerSlot = composer.O()
                // The handler captures scope, state and callback, so it is rebuilt whenever any of
                // the three checks is true.
                if (inputsChanged || handlerSlot === empty) {
                    handlerSlot = I0_2(scope, state, callback)
                    composer.l0(handlerSlot)
                }
                val result = L0.G_2.a(modifier, null, handlerSlot as PointerInputEventHandler)
                composer.p(false)
                return result
            }
            else -> {
                receiver as t0.p_2
                (changedFlags as Number).toInt()
                val composer = composerArg as h0.t_2
                composer.a0(1582736677)
                // The three values read through composer.j feed both the style cache and the size
                // record below.
                val density = composer.j(q0_2.h) as p1.c_2
                val fontResolver = composer.j(q0_2.k) as g1.h_2
                val layoutDirection = composer.j(q0_2.n) as p1.m_2
                val style = captured as app.di7.M_2
                // The style is re-resolved when the style or the ordinal of the layout direction
                // differs. For example, the same style with a different direction gets a new
                // W8.l.M result.
                val styleChanged = composer.f(style) or composer.d(layoutDirection.ordinal)
                var styleSlot = composer.O()
                val empty: Y_2 = h0.n_2.a
                if (styleChanged || styleSlot === empty) {
                    styleSlot = W8.l.M(style, layoutDirection)
                    composer.l0(styleSlot)
                }
                val resolvedStyle = styleSlot as app.di7.M_2
                val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                var fontSlot = composer.O()
                if (fontChanged || fontSlot === empty) {
                    // A missing weight falls back to g1.s.w, a missing style to index 0 and a
                    // missing synthesis to 65535 before b is called.
                    val spanStyle: app.di7.E_2 = resolvedStyle.a
                    val family = spanStyle.f
                    val weight = spanStyle.c
                    val resolvedWeight = weight ?: g1.s.w
                    val styleValue = spanStyle.d
                    val styleIndex = if (styleValue != null) styleValue.a else 0
                    val synthesis = spanStyle.e
                    val synthesisIndex = if (synthesis != null) synthesis.a else 65535
                    fontSlot = (fontResolver as g1.j_2).b(family, resolvedWeight, styleIndex, synthesisIndex)
                    composer.l0(fontSlot)
                }
                val fontState = fontSlot as a1_2<*>
                var sizeSlot = composer.O()
                // The record is created once from the captured style. Later refreshes store
                // resolvedStyle instead.
                if (sizeSlot === empty) {
                    val initialValue = fontState.value
                    val newSize = O0_2()
                    sizeSlot = newSize
                    newSize.a = layoutDirection
                    newSize.b = density
                    newSize.c = fontResolver
                    newSize.d = style
                    newSize.e = initialValue
                    newSize.f = B0_2.b(style, density, fontResolver)
                    composer.l0(sizeSlot)
                }
                val size = sizeSlot as O0_2
                val currentValue = fontState.value
                // The layout direction is compared by identity and the other fields with equals.
                // Any difference overwrites all five fields and recomputes f with B0_2.b, changing
                // the stored record in place.
                if (layoutDirection !== size.a || density != size.b || fontResolver != size.c || resolvedStyle != size.d
                    || currentValue != size.e
                ) {
                    size.a = layoutDirection
                    size.b = density
                    size.c = fontResolver
                    size.d = resolvedStyle
                    size.e = currentValue
                    size.f = B0_2.b(resolvedStyle, density, fontResolver)
                }
                val modifier = t0.m_2.a
                val sizeChanged = composer.h(size)
                var measureSlot = composer.O()
                // The measure block is rebuilt when composer.h(size) returns true or on the first
                // pass.
                if (sizeChanged || measureSlot === empty) {
                    measureSlot = Lb.f_2(size, 1)
                    composer.l0(measureSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val result = androidx.compose.ui.layout.a_2.b(modifier, measureSlot as Function3<Any?, Any?, Any?, Any?>)
                composer.p(false)
                return result
            }
        }
    }
}
