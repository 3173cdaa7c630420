/*
 * Implements a four-argument callback whose kind picks one of two bodies. Kind 0 builds a dialog
 * as three nested nodes: an outer column, a full-width header box with a close button bound to
 * action and the title of the HistoryShow in state, then a half-height list column whose content
 * is a HistoryListContent remembered per HistoryShow. Any other kind draws one EntryRow for the
 * EntryItem at the given index of the list in action, and hands state to it as its callback. Both
 * fill in the flag bits of the Int argument before they run or skip.
 */
package app.debug2

import J.y_2
import P0.V_2
import R0.D_2
import androidx.compose.foundation.layout.FillElement
import app.compose.ComposeRuntime
import app.compose.text.EntryViews
import app.dialog.DialogButtons
import app.functions.QuadFunction
import app.lambdas.HistoryListContent
import app.support2.CommonUtils
import app.uikit.theme.Colors
import app.uikit.theme.Dimens
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.uikit.theme.Shapes
import app.uikit.theme.Typography
import h0.A_2
import h0.n0_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import p1.f_2
import tutorial.EntryItem

/**
 * The meaning of action and state depends on kind; a mismatched pairing fails with
 * ClassCastException at the casts inside invoke.
 */
class DialogLambda(
    @JvmField val action: Any?, // Function0 for kind 0, List<EntryItem> otherwise
    @JvmField val state: Any?, // HistoryShow for kind 0, Function1 otherwise
    @JvmField val kind: Int
) : QuadFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val dialogBox = p0 as androidx.compose.foundation.layout.c_2
                val paddingValues = (p1 as f_2).a
                val model = p2 as h0.o_2
                val index = p3 as Int
                var i = index
                // Bits under mask 6 are filled only when the caller left them zero: 4 when
                // f(dialogBox) is true, else 2. Mask 48 gets 32 or 16 from c(paddingValues) in the
                // same way. For index 0 with both checks false, i becomes 2 or 16 = 18.
                if ((index and 6) == 0) i = i or if ((model as h0.t_2).f(dialogBox)) 4 else 2
                if ((index and 48) == 0) i = i or if ((model as h0.t_2).c(paddingValues)) 32 else 16

                // 147 keeps bits 1, 2, 16 and 128, so the skip needs 2, 16 and 128 set, 1 clear,
                // and D() true. When f set 4 instead of 2, bit 2 is absent and the dialog is
                // built.
                if ((i and 147) == 146 && (model as h0.t_2).D()) {
                    (model as h0.t_2).U()
                } else {
                    val composer = model as h0.t_2
                    val padded = androidx.compose.foundation.layout.e_2.j(paddingValues)
                    val margined = androidx.compose.foundation.layout.d_2.f(padded, (composer.j(LocalSpacing.local) as Dimens).bigMargin)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val centered = boxScope.a(margined, t0.c_2.e)

                    val bg = (composer.j(LocalColors.local) as Colors).dialogBackground()
                    val shape = (composer.j(LocalShapes.local) as Shapes).corner16
                    val boxed = androidx.compose.foundation.a_2.b(centered, bg, shape)

                    // dialog column
                    val col = H.u_2.a(H.i_2.c, t0.c_2.J, model, 0)
                    // Long.hashCode folds T to an Int by XOR of its two 32-bit halves; the result
                    // is compared with O() below.
                    val componentHash = java.lang.Long.hashCode(composer.T)
                    val composerCurrent: n0_2 = composer.l()
                    val modifier = Bd.v_2.Q(model, boxed)

                    val nodeFactory: D_2 = R0.j_2.b
                    // Each of the three nodes repeats this order: e0(), then k(nodeFactory) when S
                    // is true or o0() otherwise, then C with the measure value and the locals,
                    // then the hash step when S is true or O() differs, and last C with the
                    // modifier.
                    composer.e0()
                    if (composer.S) composer.k(nodeFactory) else composer.o0()

                    A_2.C(model, col, R0.j_2.e)
                    A_2.C(model, composerCurrent, R0.j_2.d)
                    if (composer.S || composer.O() != componentHash) {
                        ComposeRuntime.applyCompositeKeyHash(componentHash, composer, componentHash, R0.j_2.f)
                    }
                    A_2.C(model, modifier, R0.j_2.c)

                    // header box with the close button and the title
                    val columnWidth = androidx.compose.foundation.layout.e_2.d(t0.m_2.a, 1.0f)
                    val boxPolicy: V_2 = H.o_2.d(t0.c_2.a, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals: n0_2 = composer.l()
                    val boxModifier = Bd.v_2.Q(model, columnWidth)
                    composer.e0()
                    if (composer.S) composer.k(nodeFactory) else composer.o0()
                    A_2.C(model, boxPolicy, R0.j_2.e)
                    A_2.C(model, boxLocals, R0.j_2.d)
                    if (composer.S || composer.O() != boxHash) {
                        ComposeRuntime.applyCompositeKeyHash(boxHash, composer, boxHash, R0.j_2.f)
                    }
                    A_2.C(model, boxModifier, R0.j_2.c)

                    DialogButtons.CloseButton(
                        androidx.compose.foundation.layout.d_2.f(t0.m_2.a, (composer.j(LocalSpacing.local) as Dimens).mediumMargin),
                        null, action as Function0<Unit>, model, 0, 2)
                    val titleModAligned = boxScope.a(androidx.compose.foundation.layout.e_2.r(t0.m_2.a, 3), t0.c_2.e)

                    val sTypo = composer.j(LocalTypography.local) as Typography
                    val sTextStyle = sTypo.dialogTitle

                    // state must be a HistoryShow for kind 0; the same instance also keys the
                    // remembered list content below.
                    val historyShow = state as HistoryShow
                    CommonUtils.StyledText(historyShow.title, titleModAligned, 0L, n1.k(3), 0, false, 0, 0, null, sTextStyle, arrayOf<Any>(), model, 0, 0, 1012)

                    composer.p(true)

                    // history list column
                    val innerSubModAlignedLocal1 = androidx.compose.foundation.layout.d_2.f(
                        androidx.compose.foundation.layout.e_2.b(androidx.compose.foundation.layout.e_2.d(t0.m_2.a, 1.0f), 0.5f),
                        (composer.j(LocalSpacing.local) as Dimens).bigMargin)
                    val innerSubModAlignedLocal2 = H.u_2.a(H.i_2.c, t0.c_2.K, model, 48)
                    val innerSubHash = java.lang.Long.hashCode(composer.T)
                    val innerSubComposer: n0_2 = composer.l()
                    val innerSubModifier = Bd.v_2.Q(model, innerSubModAlignedLocal1)
                    composer.e0()
                    if (composer.S) composer.k(nodeFactory) else composer.o0()
                    A_2.C(model, innerSubModAlignedLocal2, R0.j_2.e)
                    A_2.C(model, innerSubComposer, R0.j_2.d)
                    if (composer.S || composer.O() != innerSubHash) {
                        ComposeRuntime.applyCompositeKeyHash(innerSubHash, composer, innerSubHash, R0.j_2.f)
                    }
                    A_2.C(model, innerSubModifier, R0.j_2.c)

                    val locationModifier: FillElement = androidx.compose.foundation.layout.e_2.c
                    val locationAlignment = y_2.a(model)

                    // A new HistoryListContent(historyShow, 14) is made only when h(historyShow)
                    // reports true or O() returns the sentinel h0.n_2.a. Otherwise the stored
                    // function is reused, so the list content changes per HistoryShow, not per
                    // call.
                    composer.a0(5004770)
                    val changedHist = composer.h(historyShow)
                    var histRememberValue = composer.O()
                    if (changedHist || histRememberValue === h0.n_2.a) {
                        histRememberValue = HistoryListContent(historyShow, 14)
                        composer.l0(histRememberValue)
                    }
                    val historyComposableFun = histRememberValue as Function1<Any?, Unit>
                    composer.p(false)

                    CommonUtils.SettingsPanel(locationModifier, locationAlignment, null, null, null, null, false, null, historyComposableFun, model, 6, 508)

                    // These two p(true) calls pair with the e0() of the list column and then of
                    // the outer column, in reverse order of opening.
                    composer.p(true)
                    composer.p(true)
                }
            }
            else -> {
                val item = p0 as J.d_2
                val index = p1 as Int
                val composer = p2 as h0.o_2
                val c = p3 as Int
                var k = c
                if ((c and 6) == 0) k = k or if ((composer as h0.t_2).f(item)) 4 else 2
                if ((c and 48) == 0) k = k or if ((composer as h0.t_2).d(index)) 32 else 16

                val composerImpl = composer as h0.t_2
                // The flags are filled as in kind 0, but with d(index) for the second pair; R gets
                // bit 1 and the 147-mask test and decides whether the row runs or U() is called.
                if (composerImpl.R(k and 1, (k and 147) != 146)) {
                    val list = action as List<EntryItem>
                    // An index outside the list throws IndexOutOfBoundsException.
                    val entryItem = list[index]
                    composerImpl.a0(1311355891)
                    // The last argument shifts the flags right by 3 and keeps bits 2, 4 and 8.
                    // This drops the item pair and moves the index pair down. For k = 2 or 32 =
                    // 34: 34 and 0x7e = 34, shr 3 gives 4, and 0xe keeps 4.
                    EntryViews.EntryRow(index, entryItem, state as Function1<EntryItem, Unit>, composerImpl, ((k and 0x7e) shr 3) and 0xe)
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
            }
        }
        return Unit
    }
}
