/*
 * Pairs a ResourceHost with a closeSignal from B7.b_2.c(0, 7, null); each close() passes Unit.a to
 * its g method.
 */
package app.content2;

import kotlin.Unit;

public final class ScopeCloser implements S.g_2 {
    public final ResourceHost owner;
    public final Eb.h_2 closeSignal;
    @Override
    public final void close() {
        closeSignal.g(Unit.a);
    }

    public ScopeCloser(ResourceHost owner) {
        this.owner = owner;
        closeSignal = B7.b_2.c(0, 7, null);
    }
}
