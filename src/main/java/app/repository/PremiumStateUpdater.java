/*
 * Maps each PremiumState passed to b onto itself: b builds a fresh updater with arity 3, stores
 * the state in it and runs invokeSuspend at once, which hands that same state back without
 * suspending.
 */
package app.repository;

import kotlin.Unit;

import org.bridera.beltara.models.billing.PremiumState;

public final class PremiumStateUpdater extends aa.i_2 implements ja.n_2 {
    public PremiumState premiumState;

    public PremiumStateUpdater(int arity, Y9.a_2 continuation) {
        super(arity, continuation);
    }

    /**
     * The middle argument is neither cast nor stored, so any value there, null included, is
     * accepted.
     */
    @Override
    public final Object b(Object premiumStateArg, Object flag, Object continuationArg) {
        PremiumState premiumState = (PremiumState) premiumStateArg;
        Y9.a_2 continuation = (Y9.a_2) continuationArg;
        PremiumStateUpdater premiumStateUpdater = new PremiumStateUpdater(3, continuation);
        premiumStateUpdater.premiumState = premiumState;
        return premiumStateUpdater.invokeSuspend(Unit.a);
    }

    // Passes the premium state through; the flag is ignored.
    @Override
    public final Object invokeSuspend(Object obj) {
        Z9.a_2 coroutineSingletons = Z9.a_2.COROUTINE_SUSPENDED;
        U7.A0_2.T(obj);
        // Returns what b stored, so a null state passed to b comes back as null.
        return this.premiumState;
    }
}
