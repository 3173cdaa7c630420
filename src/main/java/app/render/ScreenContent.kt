/*
 * Holds three composable bodies behind one g method, picked by caseIndex, each reading
 * capturedUnit as a different type: a TextSource for case 0, a p0.b_2 lambda for case 1, and a J_2
 * for every other index. Case 0 emits a row node with a label and a trailing icon, case 1 forwards
 * to the captured lambda, and the last branch resolves a HomeViewModel and renders MainScreen. A
 * capturedUnit of the wrong type for the chosen index throws at its cast.
 */
package app.render

import H.X_2
import H.Z_2
import R0.D_2
import X3.J_2
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.di7.M_2
import common.ResourceText
import h0.b1_2
import h0.n0_2
import home.HomeViewModel
import app.flow.profile.MainScreen
import icons.ResourceIcon
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import resources.DrawableSource
import resources.TextSource
import app.uikit.theme.Dimens
import theme.LocalDimens
import theme.LocalTypography
import app.uikit.theme.Typography

// Composable content lambdas; caseIndex selects which one runs.
class ScreenContent(
    @JvmField val capturedUnit: Any?,
    @JvmField val caseIndex: Int,
) : ja.o_2 {

    override fun g(param1: Any?, param2: Any?, param3: Any?, flags: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Transparent button content: a row with the label and a trailing icon.
                val composer = param3 as h0.o_2
                val changed = (flags as Number).toInt()
                val composerImpl = composer as h0.t_2
                // Unlike case 1, no change bits are computed from the arguments; the body is
                // skipped only when the incoming flags have 0x80 set and 0x01 clear and D() is
                // true.
                if ((changed and 0x81) == 128 && composerImpl.D()) {
                    composerImpl.U()
                } else {
                    val modifier = t0.m_2.a
                    val dimensLocal: b1_2 = LocalDimens
                    val paddedModifier: t0.p_2 = androidx.compose.foundation.layout.d_2.h(
                        modifier, 0.0f, (composerImpl.j(dimensLocal) as Dimens).verticalPadding, 1
                    )
                    val measurePolicy: Z_2 = X_2.a(H.i_2.a, t0.c_2.G, composer, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: n0_2 = composerImpl.l()
                    val materializedModifier: t0.p_2 = Bd.v_2.Q(composer, paddedModifier)
                    val nodeConstructor: D_2 = R0.j_2.b
                    // e0, then k or o0 depending on S, then the C calls run in this fixed order,
                    // and p(true) below closes the node opened here.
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
                    val centerVertically: t0.g_2 = t0.c_2.H
                    val textModifier: t0.p_2 = androidx.compose.foundation.layout.d_2.i(
                        VerticalAlignElement(centerVertically), 0.0f, 0.0f, 3.0f, 0.0f, 11
                    )
                    val typographyLocal: b1_2 = LocalTypography
                    val textStyle: M_2 = (composerImpl.j(typographyLocal) as Typography).button
                    val formatArgs = arrayOf<Any>()
                    // The label text comes from the captured TextSource, styled with the theme
                    // typography's button style.
                    ResourceText(
                        capturedUnit as TextSource, textModifier, 0L, null, 0, false, 0, 0, null,
                        textStyle, formatArgs, composer, 0, 0, 1020
                    )
                    ResourceIcon(
                        VerticalAlignElement(centerVertically), null, null, DrawableSource(2131231055),
                        null, null, composer, 0, 222
                    )
                    composerImpl.p(true)
                }
                return Unit
            }
            1 -> {
                // Runs the wrapped composable lambda for the item unless the group can be skipped.
                val item = param1 as J.d_2
                val composer = param3 as h0.o_2
                var changed = (flags as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as h0.t_2).f(item)) 4 else 2)
                }
                // Execution is turned off only when the masked bits equal 130 (0x80 and 0x02 set,
                // 0x01 clear); for example changed 0x80 with f(item) false becomes 0x82 and gives
                // false.
                val shouldExecute = (changed and 0x83) != 130
                val skipFlag = changed and 1
                val composerImpl = composer as h0.t_2
                if (composerImpl.R(skipFlag, shouldExecute)) {
                    // Only bits 1 to 3 of the flags are passed on, so the wrapped lambda sees the
                    // item's change state and no other bits.
                    val itemChanged = changed and 0xe
                    (capturedUnit as p0.b_2).b(item, composerImpl, itemChanged)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            else -> {
                // Navigation destination: resolves the view model through Koin and shows the screen.
                val composer = param3 as h0.o_2
                val composerImpl = composer as h0.t_2
                composerImpl.b0(-1614864554)
                // Without an owner from E2.a_2.a there is no store to hold the view model, so this
                // throws IllegalStateException.
                val owner: ViewModelStoreOwner = E2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras: CreationExtras = defaultExtras(owner)
                val scope: Scope = currentKoinScope(composerImpl, 0)
                // Resolves HomeViewModel from the owner's store, with the default extras and the
                // current Koin scope; the other arguments stay null.
                val model: ViewModel = resolveViewModel(
                    HomeViewModel::class, owner.viewModelStore, null, extras, null, scope, null
                )
                // Closes the group opened by b0 before MainScreen is called, so MainScreen runs
                // outside that group.
                composerImpl.p(false)
                MainScreen(model as HomeViewModel, capturedUnit as J_2, composerImpl, 0)
                return Unit
            }
        }
    }
}
