/*
 * Implements a four-argument callback with four bodies chosen by kind, and each body reads
 * captured as a different type. Kind 0 shows the text of one HistoryRecord from a captured
 * ArrayList at the given index. Kind 1 maps a ContentState to a placeholder, a title section or an
 * empty group, and throws for any other value. Kind 2 shows a captured StringResource as a padded
 * button label. Any other kind shows the page title at the index in a captured ExpandedState's
 * pages. Kinds 0 and 2 fill in the flag bits of p3 before choosing to skip, while kind 1 and the
 * last kind ignore them.
 */
package app.debug2

import app.compose.ComposeUtilsKt
import app.compose.text.ComposeHelpers
import app.compose.text.UiHelpers
import app.effects.DrawLambda
import app.emit.ValueHelpers
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.functions.QuadFunction
import app.recording2.ExpandedState
import app.support2.CommonUtils
import app.uikit.theme.Dimens
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.uikit.theme.Typography
import app.di7.M_2
import h0.c0_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import tutorial.ContentState
import tutorial.NotificationAlarmDao
import tutorial.PendingUpdateListener
import tutorial.PlaceholderState
import tutorial.RecordMode

class HistoryLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : QuadFunction {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val it = p0 as J.d_2
                val index = p1 as Int
                val shouldShow = p2 as h0.o_2
                val i = p3 as Int
                // changed flags for the item scope and the index
                var dirty = if ((i and 6) == 0) (if ((shouldShow as h0.t_2).f(it)) 4 else 2) or i else i
                if ((i and 0x30) == 0) {
                    dirty = dirty or if ((shouldShow as h0.t_2).d(index)) 32 else 16
                }
                val composer = shouldShow as h0.t_2
                // 0x93 is 147, so R gets bit 1 and whether bits 1, 2, 16 and 128 differ from the
                // pattern 146; with dirty = 36 the masked value is 0, so the test is true.
                if (composer.R(dirty and 1, (dirty and 0x93) != 146)) {
                    // captured must be an ArrayList<HistoryRecord>; an index beyond its size
                    // throws IndexOutOfBoundsException.
                    val history = captured as ArrayList<HistoryRecord>
                    val item = history[index]
                    composer.a0(-2137633379)
                    val style = (composer.j(LocalTypography.local) as Typography).listItem
                    CommonUtils.StyledText(
                        item.value,
                        null,
                        0L,
                        n1.k(5),
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        arrayOf<Any>(),
                        composer,
                        0,
                        0,
                        1014)
                    composer.p(false)
                } else {
                    composer.U()
                }
            }
            1 -> {
                val navigation = p0 as y.l
                val code = p1 as ContentState
                val options = p2 as h0.o_2
                p3 as Int
                // Branches compare the state by equality against four ContentState objects, and
                // PendingUpdateListener and RecordMode share one body.
                when {
                    code == PlaceholderState -> {
                        val autoApply = options as h0.t_2
                        autoApply.a0(1011113163)
                        ComposeHelpers.ErrorPlaceholder(autoApply, 0)
                        autoApply.p(false)
                    }
                    code == NotificationAlarmDao -> {
                        val routeOptions = options as h0.t_2
                        routeOptions.a0(1011114950)
                        UiHelpers.TitleSection(captured as c0_2, routeOptions, 0)
                        routeOptions.p(false)
                    }
                    // For both states only the a0/p(false) pair is called, with nothing in
                    // between.
                    code == PendingUpdateListener || code == RecordMode -> {
                        val builderNode = options as h0.t_2
                        builderNode.a0(1011118593)
                        builderNode.p(false)
                    }
                    else -> {
                        // Any other ContentState reaches here; the value that applyConfig returns
                        // is thrown, so invoke does not return.
                        throw ValueHelpers.applyConfig(1011111628, options as h0.t_2, false)
                    }
                }
            }
            2 -> {
                val boxScope = p0 as H.s
                val it = p1 as Boolean
                val shouldShow = p2 as h0.o_2
                val i = p3 as Int
                var dirty = i
                if ((i and 6) == 0) dirty =
                    i or if ((shouldShow as h0.t_2).f(boxScope)) 4 else 2
                // Only the boxScope pair is filled, and the Boolean argument adds no bits. 0x83
                // keeps bits 1, 2 and 128, so the skip needs 2 and 128 set, 1 clear, and D() true.
                // When f(boxScope) gives 4, the label is built.
                if ((dirty and 0x83) == 130 && (shouldShow as h0.t_2).D()) {
                    (shouldShow as h0.t_2).U()
                } else {
                    val composer = shouldShow as h0.t_2
                    val modifier = boxScope.a(
                        androidx.compose.foundation.layout.d_2.f(t0.m_2.a,
                            (composer.j(LocalSpacing.local) as Dimens).buttonPadding),
                        t0.c_2.e)
                    val theme = M_2.a(
                        (composer.j(LocalTypography.local) as Typography).button,
                        0L,
                        0L,
                        g1.s.G,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0L,
                        null,
                        null,
                        16777211)
                    val override = arrayOf<Any>()
                    // captured must be a StringResource here; the theme from M_2.a over the button
                    // typography goes in as the style argument.
                    CommonUtils.StyledText(captured as StringResource,
                        modifier,
                        0L,
                        null,
                        0,
                        false,
                        0,
                        0,
                        null,
                        theme,
                        override,
                        shouldShow,
                        0,
                        0,
                        1020)
                }
            }
            else -> {
                val pagerScope = p0 as L.w_2
                val index = p1 as Int
                val composer = p2 as h0.o_2
                // p3 is cast but never read, so this kind has no skip path and StyledText is
                // called on every invoke.
                p3 as Int
                val layer = androidx.compose.ui.graphics.a_2.c(t0.m_2.a, 0.0f, 0.0f, null, 1, 458751)
                val composerImpl = composer as h0.t_2
                composerImpl.a0(1849434622)
                // No key is checked, so DrawLambda(13) is created only when O() returns the
                // sentinel h0.n_2.a, and the stored instance is reused after that.
                var remembered = composerImpl.O()
                if (remembered === h0.n_2.a) {
                    remembered = DrawLambda(13)
                    composerImpl.l0(remembered)
                }
                val lambda = remembered as Function1<Any?, Unit>
                composerImpl.p(false)
                val modifier2 = B7.b_2.V(
                    androidx.compose.ui.draw.a_2.c(layer, lambda),
                    B7.b_2.N(
                        0,
                        1,
                        composerImpl))
                val style =
                    M_2.a((composerImpl.j(LocalTypography.local) as Typography).pageTitle,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        ComposeUtilsKt.packIntBits(25),
                        null,
                        null,
                        16646143)
                // captured must be an ExpandedState, and pages.get(index) is cast to
                // ButtonIconModel.
                CommonUtils.StyledText((captured as ExpandedState).pages.get(index) as ButtonIconModel,
                    modifier2,
                    0L,
                    n1.k(5),
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    arrayOf<Any>(),
                    composerImpl,
                    0,
                    0,
                    1012)
            }
        }
        return Unit
    }

}
