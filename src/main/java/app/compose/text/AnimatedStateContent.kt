@file:JvmName("UiHelpers")
@file:JvmMultifileClass

package app.compose.text

import h0.t_2
import y.K_2

fun AnimatedStateContent(state: h0.c0_2, composer: h0.o_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.c0(-673901486)
    // If the caller left the state slot (bits 1 and 2) unset, the slot is filled by comparing
    // state: 4 when changed, 2 when the same.
    val dirty = if ((changed and 6) == 0) (if (composerImpl.f(state)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composerImpl.D()) {
        composerImpl.U()
    } else {
        // The content is visible only while state.value equals Ef.n_2.a; enter and exit use the
        // same spec call with 100 as its first argument.
        androidx.compose.animation.b_2.c(
            state.value == Ef.n_2.a,
            null,
            K_2.a(z.d_2.p(100, 0, null, 6), 2),
            K_2.b(z.d_2.p(100, 0, null, 6), 2),
            null,
            sf.d_2.a,
            composerImpl,
            200064,
            18
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = Ae.k(state, changed, 2)
    }
}
