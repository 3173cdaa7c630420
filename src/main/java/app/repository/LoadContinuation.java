/*
 * Holds resume state for PremiumManagerImpl.fetchPremiumState; resuming stores the incoming value,
 * flags label and calls the static fetchPremiumState with the owner and this object.
 */
package app.repository;

public final class LoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final PremiumManagerImpl owner;

    public LoadContinuation(PremiumManagerImpl premiumManagerImpl, Y9.a_2 continuation) {
        super(continuation);
        this.owner = premiumManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // Static call, so the owner is passed explicitly; its result is returned unwrapped.
        return PremiumManagerImpl.fetchPremiumState(this.owner, this);
    }
}
