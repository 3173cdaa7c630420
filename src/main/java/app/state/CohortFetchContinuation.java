/*
 * Keeps the suspended state of LimitedEventsHandler.resolveCohort: the step counter, the last
 * resumed value and a cohort slot. On resumption it calls resolveCohort again, passing itself.
 */
package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.LimitedEventsCohort;

public final class CohortFetchContinuation extends ContinuationImpl {
    public final LimitedEventsHandler owner;
    public int state;
    public Object result;

    public CohortFetchContinuation(LimitedEventsHandler limitedEventsHandler, Continuation completion) {
        super(completion);
        this.owner = limitedEventsHandler;
    }

    public LimitedEventsCohort cohort;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the int's sign bit and leaves the lower bits, which hold the saved step, unchanged.
        this.state |= 0x80000000;
        return LimitedEventsHandler.resolveCohort(owner, this);
    }
}
