/*
 * Emits the content of a button as one row node: the row is padded by horizontalPadding and its
 * children are centered vertically, holding a fixed icon and a fixed label. Two enabled values are
 * used: the field enabled sets the icon's alpha, while the buttonEnabled argument chooses the text
 * color. Change bits are built from the incoming flags first, and the whole body is skipped when
 * those bits show nothing to redraw.
 */
package app.render

import H.X_2
import H.Z_2
import R0.D_2
import app.di7.M_2
import common.ResourceText
import common.resourcePainter
import h0.b1_2
import h0.n0_2
import resources.StringTextSource
import app.uikit.theme.Dimens
import theme.LocalDimens

// Normal button content: a centered row with an icon and the label.
class NormalButtonContent(
    @JvmField val horizontalPadding: Float,
    @JvmField val enabled: Boolean,
    @JvmField val contentColor: Long,
    @JvmField val textStyle: M_2,
) : ja.o_2 {

    override fun g(param1: Any?, param2: Any?, param3: Any?, flags: Any?): Any? {
        val scope = param1 as H.s
        val buttonEnabled = param2 as Boolean
        val composer = param3 as h0.o_2
        val changed = (flags as Number).toInt()
        val composerImpl = composer as h0.t_2
        var dirty = changed
        // Bits 0 to 2 hold the scope's state; only when they are zero is it checked, adding 4 if
        // composerImpl.f(scope) is true and 2 otherwise.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(scope)) 4 else 2) or changed
        }
        val withEnabled = if ((changed and 0x30) == 0) {
            dirty or (if (composerImpl.g(buttonEnabled)) 32 else 16)
        } else {
            dirty
        }
        // Skips only when bits 0x80, 0x10 and 0x02 are set, 0x01 is clear and D() is true; for
        // example changed 0x80 with both checks false gives 0x80 or 2 or 16 = 146.
        if ((withEnabled and 0x93) == 146 && composerImpl.D()) {
            composerImpl.U()
        } else {
            val modifier = t0.m_2.a
            val paddedModifier: t0.p_2 = androidx.compose.foundation.layout.d_2.h(
                scope.a(modifier, t0.c_2.e), horizontalPadding, 0.0f, 2
            )
            val centerVertically: t0.g_2 = t0.c_2.H
            val measurePolicy: Z_2 = X_2.a(H.c_2.b, centerVertically, composer, 54)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: n0_2 = composerImpl.l()
            val materializedModifier: t0.p_2 = Bd.v_2.Q(composer, paddedModifier)
            val nodeConstructor: D_2 = R0.j_2.b
            // The calls from e0 through the C calls must run in this order, and p(true) at the end
            // closes what e0 opened.
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            h0.A_2.C(composer, measurePolicy, R0.j_2.e)
            h0.A_2.C(composer, localMap, R0.j_2.d)
            val setCompositeKeyHash: R0.i_2 = R0.j_2.f
            if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                A1.i_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            h0.A_2.C(composer, materializedModifier, R0.j_2.c)
            val dimensLocal: b1_2 = LocalDimens
            // The icon is drawn at half opacity when the button is disabled.
            val iconModifier: t0.p_2 = x0.a_2.a(
                androidx.compose.foundation.layout.d_2.i(
                    modifier, 0.0f, 0.0f, (composerImpl.j(dimensLocal) as Dimens).iconEndPadding, 0.0f, 11
                ),
                if (enabled) 1.0f else 0.5f
            )
            z4.r_2.d(resourcePainter(2131231056, 0, composer), iconModifier, null, P0.l.f, 0.0f, null, composer, 24624, 104)
            val color = contentColor
            // When buttonEnabled is false the content color goes through A0.u_2.b with 0.5f;
            // otherwise it is used unchanged.
            val textColor = if (!buttonEnabled) A0.u_2.b(0.5f, color) else color
            val label = StringTextSource(2131952020)
            val textAlign = n1.k(3)
            val formatArgs = arrayOf<Any>()
            ResourceText(label, null, textColor, textAlign, 0, false, 0, 0, null, textStyle, formatArgs, composer, 0, 0, 1010)
            composerImpl.p(true)
        }
        return Unit
    }
}
