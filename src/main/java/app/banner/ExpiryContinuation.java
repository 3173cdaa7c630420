package app.banner;

import app.cover.EventCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpiryContinuation extends ContinuationImpl {
    public BannerPage page;
    public Object result;
    public int label;
    public final EventCollector target;

    public ExpiryContinuation(EventCollector target, Continuation<Object> continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resumption; the saved page field holds the state.
        return target.onPurchase(null, this);
    }
}
