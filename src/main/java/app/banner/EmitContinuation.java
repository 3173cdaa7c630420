/*
 * Keeps `result` and `label` across suspension and holds the collector to re-enter.
 * `invokeSuspend` stores the resumed value and sets the sign bit of `label` while keeping its low
 * state bits.
 */
package app.banner;

import app.flow.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes MappingCollector.emit after it suspends.
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector downstream;

    public EmitContinuation(MappingCollector downstream, Continuation continuation) {
        super(continuation);
        this.downstream = downstream;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-enters `emit` with a null value, so only this object carries state back in.
        return downstream.emit(null, this);
    }
}
