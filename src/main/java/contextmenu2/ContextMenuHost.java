/*
 * Records the latest coordinates passed to r in an observable state that starts as null, and
 * registers a handler built around itself at construction.
 */
package contextmenu2;

import B.u_2;

import L0.G_2;
import L0.N_2;
import L0.m_2;

import R0.l;
import R0.n0_2;
import R0.n_2;
import R0.q_2;

import aa.i_2;

import h0.A_2;
import h0.Q0_2;
import h0.Y_2;
import h0.c0_2;

import kotlin.jvm.functions.Function1;

public final class ContextMenuHost extends n_2 implements l, q_2 {
    public i_2 callback;
    public final c0_2 anchorState;

    public ContextMenuHost(Function1 function1) {
        this.callback = (i_2) function1;
        this.anchorState = A_2.x(null, Y_2.c);
        u_2 handler = new u_2(this, 3);
        m_2 defaults = G_2.a;
        L0(new N_2(null, null, handler));
    }

    /**
     * Each call replaces the stored coordinates, so readers such as AnchorOffsetProvider see only
     * the most recent value.
     */
    @Override
    public final void r(n0_2 coordinates) {
        ((Q0_2) this.anchorState).setValue(coordinates);
    }
}
