/*
 * Keeps the suspended state of PremiumStateFetcher.getPremiumState. On resume it records the
 * result, sets the label's sign bit and reenters that method with itself.
 */
package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PremiumStateFetcher this$0;

    public UCollectContinuation(PremiumStateFetcher premiumStateFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = premiumStateFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPremiumState(this);
    }
}
