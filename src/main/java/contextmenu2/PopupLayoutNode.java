/*
 * Computes bounds from coordinates through the calculate function and caches the last non-null
 * answer, and i0 returns d() of those bounds. D0 sets owner.b to this node and E0 clears it, so
 * the pair must run in order. P reads a derived state built around this node.
 */
package contextmenu2;

import B.O_2;

import Cb.I0_2;

import R0.l;
import R0.n_2;

import U3.o_2;

import a0.y0_2;

import aa.i_2;

import h0.A_2;
import h0.H_2;

import kotlin.jvm.functions.Function1;

public final class PopupLayoutNode extends n_2 implements l, W.f_2 {
    public I0_2 job;
    public o_2 owner;
    public i_2 callback;
    public y0_2 modifierNode;
    public Function1 calculate;
    public final H_2 sizeState;
    public z0.c_2 lastResult;

    public PopupLayoutNode(o_2 owner, Function1 function1, y0_2 modifierNode, Function1 calculate) {
        this.owner = owner;
        this.callback = (i_2) function1;
        this.modifierNode = modifierNode;
        this.calculate = calculate;
        this.sizeState = A_2.q(new O_2(this, 16));
        // It starts from z0.c_2.e so that g0 has a value to return before calculate first
        // succeeds.
        this.lastResult = z0.c_2.e;
    }

    @Override
    public final void D0() {
        this.owner.b = this;
    }

    @Override
    public final void E0() {
        this.owner.b = null;
    }

    @Override
    public final S.c_2 P() {
        return (S.c_2) this.sizeState.getValue();
    }

    @Override
    public final z0.c_2 g0(P0.A_2 coordinates) {
        // When K is false, the cached bounds are returned without calling calculate.
        if (!K) {
            return this.lastResult;
        }
        z0.c_2 bounds = (z0.c_2) this.calculate.invoke(coordinates);
        // A null from calculate keeps the previous bounds instead of replacing them.
        if (bounds == null) {
            return this.lastResult;
        }
        this.lastResult = bounds;
        return bounds;
    }

    @Override
    public final long i0(P0.A_2 coordinates) {
        return g0(coordinates).d();
    }
}
