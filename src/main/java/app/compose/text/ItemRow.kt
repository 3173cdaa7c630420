@file:JvmName("UiHelpers")
@file:JvmMultifileClass

package app.compose.text

import B.d0_2
import Bd.v_2
import Cb.G_2
import H.X_2
import H.a0_2
import H.u_2
import S0.N0_2
import S0.q0_2
import h0.Q0_2
import h0.t_2

        /** Row with a label and an editable field for [item]; the composer is passed explicitly. */
fun ItemRow(
    modifier: t0.p_2,
    item: hf.i_2,
    index: Int,
    selected: Boolean,
    onValueChange: Function1<*, *>,
    onAction: Function1<*, *>,
    onSubmit: Function1<*, *>,
    composer: h0.o_2,
    changed: Int
) {
    var restartIndex = index
    val composerImpl = composer as t_2
    composerImpl.c0(-1837186735)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // Bit 0x40 in changed selects which comparison is used for item (h instead of f); either
        // way the result lands in the 0x30 slot as 32 (changed) or 16 (same).
        val itemChanged = if ((changed and 0x40) == 0) composerImpl.f(item) else composerImpl.h(item)
        dirty = dirty or (if (itemChanged) 32 else 16)
    }
    // The index slot is filled without a comparison, so index never forces or blocks a skip; the
    // body does not read index.
    dirty = dirty or 0x180
    if ((changed and 0xC00) == 0) {
        dirty = dirty or (if (composerImpl.g(selected)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(onValueChange)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.h(onSubmit)) 1048576 else 524288)
    }
    // This skips the body only when every parameter slot reports "unchanged" and bit 0 is clear:
    // 599186 is the 0x92493 mask with bit 0 cleared, so any changed, uncertain or forced slot
    // makes the body run.
    if ((dirty and 0x92493) == 599186 && composerImpl.D()) {
        composerImpl.U()
    } else {
        val empty = h0.n_2.a
        val focusManager = composerImpl.j(q0_2.i) as y0.i_2?
        val keyboardController = composerImpl.j(q0_2.p) as N0_2?
        composerImpl.a0(1849434622)
        var rememberedFocusRequester = composerImpl.O()
        if (rememberedFocusRequester === empty) {
            rememberedFocusRequester = y0.o_2()
            composerImpl.l0(rememberedFocusRequester)
        }
        val focusRequester = rememberedFocusRequester as y0.o_2
        composerImpl.p(false)
        var rememberedScope = composerImpl.O()
        if (rememberedScope === empty) {
            rememberedScope = h0.A_2.n(kotlin.coroutines.g_2.a, composerImpl)
            composerImpl.l0(rememberedScope)
        }
        val coroutineScope = rememberedScope as G_2
        composerImpl.a0(1849434622)
        var rememberedRequester = composerImpl.O()
        if (rememberedRequester === empty) {
            rememberedRequester = M.b_2()
            composerImpl.l0(rememberedRequester)
        }
        val requester = rememberedRequester as M.b_2
        // This opens a group and reads its slot in one call; the matching close is at the p(false)
        // after showState.
        var rememberedState = Vc.a_2.h(1849434622, composerImpl, false)
        if (rememberedState === empty) {
            rememberedState = h0.A_2.y(false)
            composerImpl.l0(rememberedState)
        }
        val showState = rememberedState as h0.c0_2
        composerImpl.p(false)
        val value = item.b
        val expanded = showState.value as Boolean
        composerImpl.a0(-1224400529)
        val effectInputsChanged = composerImpl.h(coroutineScope) or composerImpl.h(requester)
        var rememberedEffect = composerImpl.O()
        if (effectInputsChanged || rememberedEffect === empty) {
            // The effect is rebuilt only when the coroutine scope or requester instance changes;
            // focusRequester and showState are remembered once without keys and stay the same
            // objects.
            rememberedEffect = if_.h_2(focusRequester, coroutineScope, showState, requester, null)
            composerImpl.l0(rememberedEffect)
        }
        val effect = rememberedEffect as Function2<*, *, *>
        composerImpl.p(false)
        // The effect is keyed on expanded, so it runs again every time showState flips.
        h0.A_2.f(composerImpl, expanded, effect)
        val computedMargin = Nf.b_2.c(composerImpl).c
        val columnModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.i(modifier, Nf.b_2.c(composerImpl).c, computedMargin, Nf.b_2.c(composerImpl).c, 0f, 8),
            Nf.b_2.b(composerImpl).d(),
            Nf.b_2.d(composerImpl).i
        )
        val columnPolicy = u_2.a(H.i_2.c, t0.c_2.J, composerImpl, 0)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocalMap = composerImpl.l()
        val columnMaterialized = v_2.Q(composerImpl, columnModifier)
        val nodeFactory = R0.j_2.b
        composerImpl.e0()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
        val setMeasurePolicy = R0.j_2.e
        h0.A_2.C(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocalMap = R0.j_2.d
        h0.A_2.C(composerImpl, columnLocalMap, setLocalMap)
        val setCompositeKeyHash = R0.j_2.f
        if (composerImpl.S || composerImpl.O() != columnKeyHash) {
            A1.i_2.s(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = R0.j_2.c
        h0.A_2.C(composerImpl, columnMaterialized, setModifier)
        val modifierCompanion = t0.m_2.a
        val headerModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1f), Nf.b_2.c(composerImpl).c, 0f, 2),
            0f,
            Nf.b_2.c(composerImpl).c,
            0f,
            0f,
            13
        )
        val centerVertically = t0.c_2.H
        val horizontalStart = H.i_2.a
        val headerPolicy = X_2.a(horizontalStart, centerVertically, composerImpl, 48)
        val headerKeyHash = composerImpl.T.hashCode()
        val headerLocalMap = composerImpl.l()
        val headerMaterialized = v_2.Q(composerImpl, headerModifier)
        composerImpl.e0()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
        h0.A_2.C(composerImpl, headerPolicy, setMeasurePolicy)
        h0.A_2.C(composerImpl, headerLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.O() != headerKeyHash) {
            A1.i_2.s(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, headerMaterialized, setModifier)
        val rowScope = a0_2.a
        val labelModifier = a0_2.b(rowScope, modifierCompanion)
        val labelStyle = Nf.b_2.e(composerImpl).h
        val emptyObjectArray = arrayOf<Any>()
        val label = item.a
        u4.a_2.h(label, labelModifier, 0L, null, 0, false, 0, 0, null, labelStyle, emptyObjectArray, composerImpl, 0, 0, 1020)
        composerImpl.a0(-886430880)
        composerImpl.p(false)
        composerImpl.p(true)
        val fieldModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1f),
            0f,
            Nf.b_2.c(composerImpl).j,
            0f,
            0f,
            13
        )
        val background: Long
        if (selected) {
            // Each branch opens a group with its own key, so the slots of the selected and
            // unselected paths never get mixed when selected flips.
            composerImpl.a0(-411113522)
            background = ((Nf.b_2.b(composerImpl).s as Q0_2).value as A0.u_2).a
        } else {
            composerImpl.a0(-411112469)
            background = Nf.b_2.b(composerImpl).h()
        }
        composerImpl.p(false)
        val fieldRowModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.a_2.b(fieldModifier, background, Nf.b_2.d(composerImpl).i),
                Nf.b_2.c(composerImpl).c,
                0f,
                2
            ),
            0f,
            Nf.b_2.c(composerImpl).c,
            1
        )
        val fieldRowPolicy = X_2.a(horizontalStart, centerVertically, composerImpl, 48)
        val fieldRowKeyHash = composerImpl.T.hashCode()
        val fieldRowLocalMap = composerImpl.l()
        val fieldRowMaterialized = v_2.Q(composerImpl, fieldRowModifier)
        composerImpl.e0()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
        h0.A_2.C(composerImpl, fieldRowPolicy, setMeasurePolicy)
        h0.A_2.C(composerImpl, fieldRowLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.O() != fieldRowKeyHash) {
            A1.i_2.s(fieldRowKeyHash, composerImpl, fieldRowKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, fieldRowMaterialized, setModifier)
        val textFieldModifier = a0_2.b(rowScope, modifierCompanion)
        val textColor = Nf.b_2.b(composerImpl).k()
        val expandedNow = showState.value as Boolean
        composerImpl.a0(-1746271574)
        // (dirty and 0xE000) == 16384 is true only when onValueChange was reported changed, so the
        // handler is rebuilt for a new callback or a new keyboard controller.
        val valueChangeInputsChanged = composerImpl.f(keyboardController) or ((dirty and 0xE000) == 16384)
        var rememberedValueChange = composerImpl.O()
        if (valueChangeInputsChanged || rememberedValueChange === empty) {
            rememberedValueChange = D.A_2(keyboardController, onValueChange, showState, 15)
            composerImpl.l0(rememberedValueChange)
        }
        val valueChangeHandler = rememberedValueChange as Function1<*, *>
        composerImpl.p(false)
        composerImpl.a0(-1224400529)
        val submitBits = dirty and 0x380000
        // The onSubmit slot equals 1048576 only when onSubmit changed; the same test is reused at
        // the clear handler so both closures pick up a new onSubmit.
        val submitChanged = submitBits == 1048576
        val submitInputsChanged = composerImpl.f(value) or submitChanged or composerImpl.h(focusManager) or composerImpl.f(keyboardController)
        var rememberedSubmit = composerImpl.O()
        if (submitInputsChanged || rememberedSubmit === empty) {
            rememberedSubmit = cf.b_2(onSubmit, value, focusManager, keyboardController, 1)
            composerImpl.l0(rememberedSubmit)
        }
        val submitHandler = rememberedSubmit as Function0<*>
        composerImpl.p(false)
        z4.r_2.l(
            textFieldModifier, focusRequester, 2131952257, textColor, value, 16, 1, expandedNow, 0,
            valueChangeHandler, onAction, submitHandler, null, composerImpl,
            ((dirty shl 9) and 0x70000) or 0x180030, (dirty shr 15) and 0xE, 4352
        )
        if (showState.value as Boolean) {
            composerImpl.a0(408765355)
            composerImpl.a0(5004770)
            val clearInputsChanged = submitBits == 1048576
            var rememberedClear = composerImpl.O()
            if (clearInputsChanged || rememberedClear === empty) {
                rememberedClear = Fe.b_2(onSubmit, 3)
                composerImpl.l0(rememberedClear)
            }
            val clearHandler = rememberedClear as Function0<*>
            composerImpl.p(false)
            a.a_2.r(modifierCompanion, 16, value, false, clearHandler, composerImpl, ((dirty shr 3) and 0x70) or 6)
            // Both branches set restartIndex to 16, so the restart lambda replays with index 16
            // rather than the index the caller passed.
            restartIndex = 16
            composerImpl.p(false)
        } else {
            restartIndex = 16
            composerImpl.a0(409020702)
            val iconModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, Nf.b_2.c(composerImpl).e)
            composerImpl.a0(-1633490746)
            var rememberedToggle = composerImpl.O()
            // Remembered with no keys: it captures only focusRequester and showState, which are
            // themselves remembered once, so the captured objects cannot go stale.
            if (rememberedToggle === empty) {
                rememberedToggle = d0_2(focusRequester, showState, 24)
                composerImpl.l0(rememberedToggle)
            }
            val toggleHandler = rememberedToggle as Function0<*>
            composerImpl.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.e(iconModifier, false, null, toggleHandler, 15)
            z4.r_2.d(u4.a_2.I(2131231050, 0, composerImpl), clickableModifier, null, null, 0f, null, composerImpl, 48, 120)
            composerImpl.p(false)
        }
        composerImpl.p(true)
        composerImpl.p(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = if_.f_2(modifier, item, restartIndex, selected, onValueChange, onAction, onSubmit, changed)
    }
}
