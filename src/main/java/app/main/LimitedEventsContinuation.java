/*
 * Suspension frame for AnalyticsEventCollector2.handleCohort, with a LimitedEventsCohort slot.
 * invokeSuspend saves the resumed value, sets the sign bit of label, and returns handleCohort's
 * result for a null cohort and this frame unwrapped.
 */
package app.main;

import org.bridera.beltara.models.LimitedEventsCohort;

import Y9.a_2;
import aa.c_2;

public final class LimitedEventsContinuation extends c_2 {
    public LimitedEventsCohort L$0;
    public Object result;
    public int label;
    public final AnalyticsEventCollector2 this$0;

    public LimitedEventsContinuation(AnalyticsEventCollector2 analyticsEventCollector2, a_2 continuation) {
        super(continuation);
        this.this$0 = analyticsEventCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleCohort(null, this);
    }
}
