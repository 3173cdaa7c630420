@file:JvmName("UiHelpers")
@file:JvmMultifileClass

package app.compose.text

import Bd.v_2
import H.k0_2
import H.u_2
import h0.t_2

fun TitleSection(titleData: h0.c0_2, composer: h0.o_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.c0(-1254767423)
    if ((((if (composerImpl.f(titleData)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
        composerImpl.U()
    } else {
        val modifierCompanion = t0.m_2.a
        val columnModifier = androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1f), 174)
        val measurePolicy = u_2.a(H.i_2.d, t0.c_2.J, composerImpl, 6)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = v_2.Q(composerImpl, columnModifier)
        val nodeFactory = R0.j_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        h0.A_2.C(composerImpl, measurePolicy, R0.j_2.e)
        h0.A_2.C(composerImpl, localMap, R0.j_2.d)
        val setCompositeKeyHash = R0.j_2.f
        if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
            A1.i_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, materializedModifier, R0.j_2.c)
        val titleModifier = x0.a_2.a(
            androidx.compose.foundation.layout.d_2.h(modifierCompanion, (composerImpl.j(Nf.g_2.a) as Nf.f_2).c, 0f, 2),
            0.5f
        )
        val standardTextStyle = (composerImpl.j(Nf.n_2.a) as Nf.m_2).q
        u4.a_2.h(Pf.o_2(2131952325), titleModifier, 0L, null, 0, false, 0, 0, null, standardTextStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
        val title = titleData.value as mf.w_2?
        q_2.f(title, p0.c_2.e(-587471261, k0_2(title, 12), composerImpl), composerImpl, 48)
        composerImpl.p(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = Ye.u_2(titleData, changed, 1)
    }
}
