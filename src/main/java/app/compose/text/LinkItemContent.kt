package app.compose.text

import Bd.v_2
import H.X_2
import H.a0_2
import H.u_2
import U7.A0_2
import app.di7.M_2
import g1.s
import h0.A_2
import h0.c0_2
import h0.t_2
import kotlin.jvm.functions.Function0
import app.recording2.H_2

fun LinkItemContent(
    composableModifier: t0.p_2,
    linkState: c0_2,
    isEnabled: Boolean,
    onLinkClick: Function0<Unit>,
    onActionClick: Function0<Unit>,
    composer: h0.o_2,
    accountLinkStateAddress: Int,
    isEnabledAddress: Int
) {
    val localComposable = composer as t_2
    localComposable.c0(-883120293)

    var flags = if ((accountLinkStateAddress and 6) == 0) {
        accountLinkStateAddress or (if (localComposable.f(composableModifier)) 4 else 2)
    } else {
        accountLinkStateAddress
    }
    if ((accountLinkStateAddress and 0x30) == 0) {
        flags = flags or (if (localComposable.f(linkState)) 32 else 16)
    }

    var onLinkClickValue = onLinkClick
    // When bit 8 of isEnabledAddress is set, the passed onLinkClick is ignored. Its slot is filled
    // with both bits, 0xC00, and a value remembered from Q4.j_2 is used instead. Bit 0x10 does the
    // same for onActionClick with 0x6000.
    val useDefaultLinkClick = (isEnabledAddress and 8) != 0
    val nextFlags = if (useDefaultLinkClick) {
        flags or 0xC00
    } else {
        flags or (if (localComposable.h(onLinkClick)) 2048 else 1024)
    }

    var onActionClickValue = onActionClick
    val useDefaultActionClick = (isEnabledAddress and 0x10) != 0
    val finalFlags = if (useDefaultActionClick) {
        nextFlags or 0x6000
    } else {
        nextFlags or (if (localComposable.h(onActionClick)) 16384 else 8192)
    }

    // 0x2493 is bit 0 plus the low bit of five slots, and 9362 is 0x2492. isEnabled's slot (bits
    // 7-9) is never filled in this function, so U() is reachable only when the caller already set
    // bit 7 in accountLinkStateAddress.
    if ((finalFlags and 0x2493) == 9362 && localComposable.D()) {
        localComposable.U()
    } else {
        val keyable = h0.n_2.a
        if (useDefaultLinkClick) {
            localComposable.a0(1849434622)
            var value = localComposable.O()
            if (value === keyable) {
                value = Q4.j_2(26)
                localComposable.l0(value)
            }
            onLinkClickValue = value as Function0<Unit>
            localComposable.p(false)
        }
        if (useDefaultActionClick) {
            localComposable.a0(1849434622)
            var value = localComposable.O()
            if (value === keyable) {
                value = Q4.j_2(27)
                localComposable.l0(value)
            }
            onActionClickValue = value as Function0<Unit>
            localComposable.p(false)
        }

        val fullSize = androidx.compose.foundation.layout.e_2.d(composableModifier, 1.0f)
        val backgroundColor = Nf.b_2.b(localComposable).d()
        val cornerRadius = 16f
        val backgroundModifier = androidx.compose.foundation.a_2.b(fullSize, backgroundColor, O.e_2.a(cornerRadius))

        val border = W4.g_2.G(1f, Nf.b_2.b(localComposable).i())
        val cornerSize = O.b_2(cornerRadius)
        val borderShape = O.d_2(cornerSize, cornerSize, cornerSize, cornerSize)
        val borderBrush = border.b
        val borderModifier = A0_2.n(backgroundModifier, border.a, borderBrush, borderShape)

        val boxPolicy = H.o_2.d(t0.c_2.a, false)
        val boxCompositionLocalsHash = java.lang.Long.hashCode(localComposable.T)
        val boxApplier = localComposable.l()
        val boxModifier = v_2.Q(localComposable, borderModifier)
        val boxSceneBuilder = R0.j_2.b
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        val setMeasurePolicy = R0.j_2.e
        A_2.C(localComposable, boxPolicy, setMeasurePolicy)
        val setCompositionLocals = R0.j_2.d
        A_2.C(localComposable, boxApplier, setCompositionLocals)
        val compositionLocalMap = R0.j_2.f
        if (localComposable.S || localComposable.O() != boxCompositionLocalsHash) {
            A1.i_2.s(boxCompositionLocalsHash, localComposable, boxCompositionLocalsHash, compositionLocalMap)
        }
        val setModifier = R0.j_2.c
        A_2.C(localComposable, boxModifier, setModifier)

        val baseModifier = t0.m_2.a
        val horizontalModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
        val verticalArrangement = H.i_2.c
        val horizontalAlignment = t0.c_2.J
        val columnPolicy = u_2.a(verticalArrangement, horizontalAlignment, localComposable, 0)
        val columnCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val columnApplier = localComposable.l()
        val columnModifier = v_2.Q(localComposable, horizontalModifier)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, columnPolicy, setMeasurePolicy)
        A_2.C(localComposable, columnApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != columnCompositionLocalsUsual) {
            A1.i_2.s(columnCompositionLocalsUsual, localComposable, columnCompositionLocalsUsual, compositionLocalMap)
        }
        A_2.C(localComposable, columnModifier, setModifier)

        val headerModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
            0.0f,
            6f,
            1
        )
        val startAlignment = t0.c_2.H
        val horizontalArrangement = H.i_2.a
        val rowPolicy = X_2.a(horizontalArrangement, startAlignment, localComposable, 48)
        val rowCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val rowApplier = localComposable.l()
        val rowModifier = v_2.Q(localComposable, headerModifier)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, rowPolicy, setMeasurePolicy)
        A_2.C(localComposable, rowApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != rowCompositionLocalsUsual) {
            A1.i_2.s(rowCompositionLocalsUsual, localComposable, rowCompositionLocalsUsual, compositionLocalMap)
        }
        A_2.C(localComposable, rowModifier, setModifier)

        val rowScope = a0_2.a
        val textColumnModifierInput = androidx.compose.foundation.layout.d_2.i(
            a0_2.b(rowScope, baseModifier),
            Nf.b_2.c(localComposable).b,
            0.0f,
            0.0f,
            0.0f,
            14
        )
        val textColumnPolicy = u_2.a(verticalArrangement, horizontalAlignment, localComposable, 0)
        val textColumnCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val textColumnApplier = localComposable.l()
        val textColumnModifier = v_2.Q(localComposable, textColumnModifierInput)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, textColumnPolicy, setMeasurePolicy)
        A_2.C(localComposable, textColumnApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != textColumnCompositionLocalsUsual) {
            A1.i_2.s(
                textColumnCompositionLocalsUsual,
                localComposable,
                textColumnCompositionLocalsUsual,
                compositionLocalMap
            )
        }
        A_2.C(localComposable, textColumnModifier, setModifier)

        val yDimensions = Nf.b_2.e(localComposable).f
        u4.a_2.h(
            Pf.o_2(2131951786),
            baseModifier,
            0L,
            n1.k(5),
            0,
            false,
            0,
            0,
            null,
            yDimensions,
            arrayOf<Any>(),
            localComposable,
            48,
            0,
            1012
        )

        val profileImageModifier = androidx.compose.foundation.layout.d_2.i(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13)
        val profileImageTextStyle = Nf.b_2.e(localComposable).s
        val colorAmount = A0.u_2.b(0.5f, Nf.b_2.b(localComposable).l())
        u4.a_2.h(
            Pf.o_2(2131951775),
            profileImageModifier,
            colorAmount,
            n1.k(5),
            0,
            false,
            0,
            0,
            null,
            profileImageTextStyle,
            arrayOf<Any>(),
            localComposable,
            48,
            0,
            1008
        )
        localComposable.p(true)

        val contentScale = P0.l.a
        z4.r_2.d(
            u4.a_2.I(2131231150, 0, localComposable),
            baseModifier,
            null,
            contentScale,
            0.0f,
            null,
            localComposable,
            25008,
            104
        )
        localComposable.p(true)

        val profileLoadingState = linkState.value as xe.i_2
        val borderShapeModifier = androidx.compose.foundation.layout.d_2.g(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
                    Nf.b_2.c(localComposable).j,
                    Nf.b_2.c(localComposable).j
                ),
                Nf.b_2.b(localComposable).h(),
                Nf.b_2.d(localComposable).i
            ),
            Nf.b_2.c(localComposable).c,
            30.5f
        )

        localComposable.a0(5004770)
        // A new H_2 wrapper is built only when the onLinkClick slot is exactly 2048 or O() returns
        // the h0.n_2.a object. With 1024 or the forced 0xC00 the stored wrapper is kept, so the
        // same object reaches the clickable modifier.
        val clickModifierState = (finalFlags and 0x1C00) == 2048
        var boxClickHandler = localComposable.O()
        if (clickModifierState || boxClickHandler === keyable) {
            boxClickHandler = H_2(12, onLinkClickValue)
            localComposable.l0(boxClickHandler)
        }
        val onClickValue = boxClickHandler as Function0<Unit>
        localComposable.p(false)

        val boxClickableModifier = androidx.compose.foundation.a_2.e(borderShapeModifier, isEnabled, null, onClickValue, 14)
        val columnClickModifier = X_2.a(horizontalArrangement, startAlignment, localComposable, 48)
        val columnClickCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val columnClickApplier = localComposable.l()
        val columnClickModifierApplied = v_2.Q(localComposable, boxClickableModifier)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, columnClickModifier, setMeasurePolicy)
        A_2.C(localComposable, columnClickApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != columnClickCompositionLocalsUsual) {
            A1.i_2.s(
                columnClickCompositionLocalsUsual,
                localComposable,
                columnClickCompositionLocalsUsual,
                compositionLocalMap
            )
        }
        A_2.C(localComposable, columnClickModifierApplied, setModifier)

        val notLinked = xe.h_2.a
        // Only xe.h_2.a and xe.g_2 are handled. Any other xe.i_2 throws T9.p_2 here and again when
        // the label is chosen.
        val clickIcon = if (profileLoadingState == notLinked) {
            2131231065
        } else {
            if (profileLoadingState !is xe.g_2) throw T9.p_2(0)
            2131231106
        }
        val clickPainter = u4.a_2.I(clickIcon, 0, localComposable)
        z4.r_2.d(clickPainter, baseModifier, null, null, 0.0f, null, localComposable, 432, 120)

        val clickText: Pf.p_2 = if (profileLoadingState == notLinked) {
            Pf.o_2(2131951785)
        } else {
            if (profileLoadingState !is xe.g_2) throw T9.p_2(0)
            Pf.a_2.b("https://www.youtube.com...")
        }
        val clickModifier = androidx.compose.foundation.layout.d_2.i(
            a0_2.b(rowScope, baseModifier),
            Nf.b_2.c(localComposable).e,
            0.0f,
            0.0f,
            0.0f,
            14
        )
        val textStyle = M_2.a(
            Nf.b_2.e(localComposable).o,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            0,
            W8.l.y(25),
            null,
            null,
            16646143
        )
        u4.a_2.h(
            clickText,
            clickModifier,
            0L,
            n1.k(5),
            0,
            false,
            0,
            0,
            null,
            textStyle,
            arrayOf<Any>(),
            localComposable,
            0,
            0,
            1012
        )

        // The a0 and p(false) pair wraps this conditional block whether or not the action icon is
        // emitted.
        localComposable.a0(1162259207)
        if (profileLoadingState is xe.g_2) {
            val clickIconModifier = androidx.compose.foundation.layout.d_2.i(
                baseModifier,
                cornerRadius,
                0.0f,
                0.0f,
                0.0f,
                14
            )
            localComposable.a0(5004770)
            // This follows the same rule as the link handler: only a slot of exactly 16384 forces
            // a new wrapper, and 8192 or the forced 0x6000 reuses the stored one.
            val actionClickChanged = (finalFlags and 0xE000) == 16384
            var clickableActionState = localComposable.O()
            if (actionClickChanged || clickableActionState === keyable) {
                clickableActionState = H_2(13, onActionClickValue)
                localComposable.l0(clickableActionState)
            }
            val actionClickValue = clickableActionState as Function0<Unit>
            localComposable.p(false)
            val actionClickModifier = androidx.compose.foundation.a_2.e(clickIconModifier, false, null, actionClickValue, 15)
            val actionIcon = u4.a_2.I(2131231033, 0, localComposable)
            z4.r_2.d(actionIcon, actionClickModifier, null, null, 0.0f, null, localComposable, 48, 120)
        }
        localComposable.p(false)

        // These close, in order, the clickable row, the outer column and the box, which is the
        // reverse of the order they were opened. The text column and the header row were closed
        // earlier. Every e0() needs exactly one matching p(true) at its own depth.
        localComposable.p(true)
        localComposable.p(true)
        localComposable.p(true)
    }

    val localScope = localComposable.t() ?: return
    // The possibly replaced lambdas are handed on here, not the original arguments, together with
    // both flag words as the caller passed them.
    localScope.d = xe.f_2(
        composableModifier,
        linkState,
        isEnabled,
        onLinkClickValue,
        onActionClickValue,
        accountLinkStateAddress,
        isEnabledAddress
    )
}
