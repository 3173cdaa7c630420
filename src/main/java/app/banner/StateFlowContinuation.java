/*
 * Keeps a page, a view model and the state label across suspension of
 * `PremiumStateCollector.handleState`. On resume it stores the value, sets `label`'s sign bit and
 * calls `handleState` again with null and itself.
 */
package app.banner;

public final class StateFlowContinuation extends aa.c_2 {
    public BannerPage page;
    public BannerViewModel viewModel;
    public Object result;
    public int label;
    public final PremiumStateCollector collector;

    public StateFlowContinuation(PremiumStateCollector collector, Y9.a_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return collector.handleState(null, this);
    }
}
