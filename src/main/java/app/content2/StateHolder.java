/*
 * run wraps the given ResourceHost in a new ScopeCloser and hands it, with a RunLambda, to F0_2.b
 * under this holder's own mutex. renderContent reads the ScopeCloser in currentState. When one is
 * present, it passes that ScopeCloser and its owner to cacheStore.k. After each pass it registers
 * a StateUpdateAction on the current scope.
 */
package app.content2;

import B.F0_2;

import h0.A_2;
import h0.Q0_2;
import h0.c0_2;
import h0.o_2;
import h0.s0_2;
import h0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateHolder implements ContentRunner {
    public final p0.b_2 cacheStore;
    public final F0_2 mutex;
    public final c0_2 currentState;
    @Override
    public final Object run(ResourceHost resourceHost, aa.i_2 suspendLambda) {
        ScopeCloser closer = new ScopeCloser(resourceHost);
        Object result = F0_2.b(mutex, new RunLambda(this, closer, null), suspendLambda);
        // A suspended result is returned as is so the caller suspends too; any other result
        // becomes Unit.a.
        if (result == Z9.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }

    public final void renderContent(Function0 function, o_2 composer, int changed) {
    t_2 composerImpl = (t_2) composer;
    composerImpl.c0(723898654);
    // Adds 32 to the caller's bits when composerImpl.f(this) is true and 16 otherwise. For
    // example, changed 0 with f true gives 32, and 32 & 0x13 is 0, not 18.
    int updatedChanged = (composerImpl.f(this) ? 32 : 16) | changed;
    // Runs the body unless the call may be skipped with unchanged arguments.
    if (composerImpl.R(updatedChanged & 1, (updatedChanged & 0x13) != 18)) {
        ScopeCloser value = (ScopeCloser) ((Q0_2) currentState).getValue();
        // With no ScopeCloser yet, a kind 0 action is stored on the scope and the method returns
        // before the kind 1 registration below.
        if (value == null) {
            s0_2 scope = composerImpl.t();
            if (scope != null) {
                scope.d = new StateUpdateAction(this, function, changed, 0);
                return;
            }
            return;
        }
        cacheStore.k(value, value.owner, function, composerImpl, 384);
    } else {
        composerImpl.U();
    }
    // Reached after rendering or skipping; the stored action calls renderContent again with the
    // same function when invoked.
    s0_2 scope = composerImpl.t();
    if (scope != null) {
        scope.d = new StateUpdateAction(this, function, changed, 1);
    }
    }

    public StateHolder(p0.b_2 cacheStore) {
        this.cacheStore = cacheStore;
        mutex = new F0_2();
        // currentState starts as null, so renderContent skips cacheStore.k until a ScopeCloser is
        // stored there.
        currentState = A_2.y(null);
    }

}
