/*
 * Keeps the suspended state of ConsentCollector.handleEvent, with a boolean flag saved across the
 * suspension.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {

    public Object result;

    public final ConsentCollector collector;

    public int label;

    public boolean flag;

    public FlagContinuation(ConsentCollector consentCollector, Continuation continuation) {
        super(continuation);
        this.collector = consentCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit makes handleEvent treat this call as a resume of the saved run.
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleEvent(false, this);
    }
}
