package app.music;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UiEventCollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UiEventCollector viewModel;

    public UiEventCollectorContinuation(UiEventCollector uiEventCollector, Continuation continuation) {
        super(continuation);
        this.viewModel = uiEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's sign bit, keeping the lower bits, then
        // re-enters emit with null.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.emit(null, this);
    }
}
