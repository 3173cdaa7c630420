/*
 * Holds resume state for NetworkPremiumCollector.onPremiumChanged; resuming stores the incoming
 * value, flags label and calls onPremiumChanged again with this object.
 */
package app.repository;

import org.bridera.beltara.models.billing.PremiumState;

public final class PremiumStateContinuation extends aa.c_2 {
    /**
     * Not read or written by this class.
     */
    public PremiumState premiumState;
    public Object result;
    public int label;
    public final NetworkPremiumCollector owner;

    public PremiumStateContinuation(NetworkPremiumCollector networkPremiumCollector, Y9.a_2 continuation) {
        super(continuation);
        this.owner = networkPremiumCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The state argument is null here; the result is returned unwrapped.
        return this.owner.onPremiumChanged(null, this);
    }
}
