@file:JvmName("UiHelpers")
@file:JvmMultifileClass

package app.compose.text

import Bd.v_2
import H.X_2
import androidx.compose.foundation.layout.LayoutWeightElement
import h0.t_2

        /** Header row with the model title and a trailing icon; the composer is passed explicitly. */
fun ShowModelHeader(modifier: t0.p_2, modelUi: hf.j_2, composer: h0.o_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.c0(-1892523013)
    // Each parameter gets a 2-bit code: modifier 4 if changed else 2, modelUi 32 if changed else
    // 16, merged with the caller's bits.
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.f(modelUi)) 32 else 16)
    // The mask 0x13 covers bit 0 and the "same" bits of both parameters; 18 is 2 + 16, meaning
    // modifier and modelUi are both unchanged, so only then, and only if the composer allows, is
    // the body skipped.
    if ((dirty and 0x13) == 18 && composerImpl.D()) {
        composerImpl.U()
    } else {
        val rowModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.e_2.d(modifier, 1f),
                    Nf.b_2.c(composerImpl).c,
                    0f,
                    2
                ),
                0f,
                Nf.b_2.c(composerImpl).j,
                0f,
                0f,
                13
            ),
            Nf.b_2.b(composerImpl).h(),
            Nf.b_2.d(composerImpl).h
        )
        val centerVertically = t0.c_2.H
        val measurePolicy = X_2.a(H.i_2.a, centerVertically, composerImpl, 48)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = v_2.Q(composerImpl, rowModifier)
        val nodeFactory = R0.j_2.b
        composerImpl.e0()
        // When inserting, a new node is created from the factory; otherwise the existing node is
        // reused and only its properties below are updated.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        h0.A_2.C(composerImpl, measurePolicy, R0.j_2.e)
        h0.A_2.C(composerImpl, localMap, R0.j_2.d)
        val setCompositeKeyHash = R0.j_2.f
        // The composite key hash is written only on insert or when it differs from the stored
        // value, which avoids a redundant write on every recomposition.
        if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
            A1.i_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, materializedModifier, R0.j_2.c)
        val modifierCompanion = t0.m_2.a
        // The weight is the constant 1.0f, so this check always passes.
        if (!(1.0f > 0.0)) {
            I.a_2.a("invalid weight; must be greater than zero")
        }
        val titleModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.d_2.i(LayoutWeightElement(1.0f, true), Nf.b_2.c(composerImpl).c, 0f, 0f, 0f, 14),
            0f,
            Nf.b_2.c(composerImpl).c,
            1
        )
        val titleStyle = Nf.b_2.e(composerImpl).n
        u4.a_2.h(modelUi.title, titleModifier, 0L, null, 0, false, 0, 0, null, titleStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
        val iconModifier = androidx.compose.foundation.layout.d_2.g(modifierCompanion, Nf.b_2.c(composerImpl).m, Nf.b_2.c(composerImpl).m)
        z4.r_2.d(u4.a_2.I(2131231012, 0, composerImpl), iconModifier, null, null, 0f, null, composerImpl, 48, 120)
        composerImpl.p(true)
    }
    // The restart lambda receives the original changed bits, so a recomposition replays the call
    // with the same inputs.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = Bf.n_2(modifier, modelUi, changed, 21)
    }
}
