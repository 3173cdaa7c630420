/*
 * Combines a TokensData and a SubscriptionState into a PremiumState. b copies its two arguments
 * into a fresh resolver built with arity 3 and the given continuation, then runs invokeSuspend on
 * it at once, which returns the decided state without suspending.
 */
package app.repository;

import kotlin.Unit;

import org.bridera.beltara.models.TokensData;
import org.bridera.beltara.models.billing.PremiumState;
import org.bridera.beltara.models.billing.SubscriptionState;
import org.bridera.beltara.models.billing.SubscriptionStateKt;

public final class PremiumStateResolver extends aa.i_2 implements ja.n_2 {
    /**
     * Set by b on the fresh instance just before invokeSuspend reads it; it must be non-null,
     * because its premium flag is read unconditionally.
     */
    public TokensData tokensData;
    /**
     * Also set by b; it is consulted only when the tokens do not already grant premium.
     */
    public SubscriptionState subscriptionState;

    public PremiumStateResolver(int arity, Y9.a_2 continuation) {
        super(arity, continuation);
    }

    /**
     * Each call builds a new instance, so the receiver's own fields stay untouched and separate
     * calls share no field state.
     */
    @Override
    public final Object b(Object tokensDataArg, Object subscriptionStateArg, Object continuationArg) {
        TokensData tokensData = (TokensData) tokensDataArg;
        SubscriptionState subscriptionState = (SubscriptionState) subscriptionStateArg;
        Y9.a_2 continuation = (Y9.a_2) continuationArg;
        PremiumStateResolver premiumStateResolver = new PremiumStateResolver(3, continuation);
        premiumStateResolver.tokensData = tokensData;
        premiumStateResolver.subscriptionState = subscriptionState;
        return premiumStateResolver.invokeSuspend(Unit.a);
    }

    // Premium when the tokens grant it or a subscription is active.
    @Override
    public final Object invokeSuspend(Object obj) {
        PremiumState noPremium;
        Z9.a_2 coroutineSingletons = Z9.a_2.COROUTINE_SUSPENDED;
        U7.A0_2.T(obj);
        TokensData tokensData = this.tokensData;
        SubscriptionState subscriptionState = this.subscriptionState;
        // Tokens are checked first, so a tokens grant wins without looking at the subscription;
        // for example, prem true with no active subscription still gives Premium.
        if (tokensData.getPrem_r8k4lek()) {
            noPremium = PremiumState.Premium.INSTANCE;
        } else if (SubscriptionStateKt.isSubscribed(subscriptionState)) {
            noPremium = PremiumState.Premium.INSTANCE;
        } else {
            noPremium = PremiumState.NoPremium.INSTANCE;
        }
        return noPremium;
    }
}
