package app.compose.text

import Bd.v_2
import H.u_2
import h0.A_2
import h0.t_2

fun ProgressIndicatorContent(composer: h0.o_2, changed: Int) {
    val localFlags = composer as t_2
    localFlags.c0(-1963578675)

    // The only flag word is changed, so U() is reachable only when changed is zero and D() is
    // true.
    if (changed == 0 && localFlags.D()) {
        localFlags.U()
    } else {
        val baseModifier = t0.m_2.a
        val centerLayout = androidx.compose.foundation.layout.e_2.c
        val rowPolicy = u_2.a(H.i_2.d, t0.c_2.K, localFlags, 54)
        val compositionLocalsUsual = java.lang.Long.hashCode(localFlags.T)
        val applier = localFlags.l()
        val rowModifier = v_2.Q(localFlags, centerLayout)
        val coilSceneBuilder = R0.j_2.b
        localFlags.e0()
        if (localFlags.S) {
            localFlags.k(coilSceneBuilder)
        } else {
            localFlags.o0()
        }
        A_2.C(localFlags, rowPolicy, R0.j_2.e)
        A_2.C(localFlags, applier, R0.j_2.d)
        val compositionLocalMap = R0.j_2.f
        if (localFlags.S || localFlags.O() != compositionLocalsUsual) {
            A1.i_2.s(compositionLocalsUsual, localFlags, compositionLocalsUsual, compositionLocalMap)
        }
        A_2.C(localFlags, rowModifier, R0.j_2.c)

        v_2.c(
            androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.o(baseModifier, 240f),
                120f
            ),
            0L,
            localFlags,
            6
        )
        val themeContent = Nf.g_2.a
        val iconModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.d_2.h(
                baseModifier,
                (localFlags.j(themeContent) as Nf.f_2).b,
                0.0f,
                2
            ),
            0.0f,
            (localFlags.j(themeContent) as Nf.f_2).j,
            0.0f,
            0.0f,
            13
        )
        val themeColor = (localFlags.j(Nf.n_2.a) as Nf.m_2).h
        u4.a_2.h(
            Pf.o_2(2131952356),
            iconModifier,
            0L,
            n1.k(3),
            0,
            false,
            0,
            0,
            null,
            themeColor,
            arrayOf<Any>(),
            localFlags,
            0,
            0,
            1012
        )

        // This closes the node opened by e0() above, so both children must be emitted before it.
        localFlags.p(true)
    }

    val localScope = localFlags.t() ?: return
    localScope.d = ce.b_2(changed, 23)
}
