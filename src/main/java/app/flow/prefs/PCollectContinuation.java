/*
 * Continuation for LimitedEventsCohortFetcher.getLimitedEventsCohort. When resumed it stores the
 * result, sets the label's sign bit and calls that method again with itself. L$0 is a public slot
 * of the fetcher's type.
 */
package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PCollectContinuation extends ContinuationImpl {
    public LimitedEventsCohortFetcher L$0;
    public Object result;
    public int label;
    public final LimitedEventsCohortFetcher this$0;

    public PCollectContinuation(LimitedEventsCohortFetcher limitedEventsCohortFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = limitedEventsCohortFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLimitedEventsCohort(this);
    }
}
