/*
 * A node holding a C_2 delegate, whose j method always returns the constant c_2.a.
 */
package contextmenu2;

import B.C_2;

import R0.K0_2;

import V.c_2;

import t0.o_2;

public final class ContextMenuNode extends o_2 implements K0_2 {
    public C_2 delegate;

    @Override
    public final Object j() {
        return c_2.a;
    }
}
