/*
 * Keeps the suspended state of ConsentInteractor.emitConsent, with a MutableStateFlow2 saved
 * across the suspension.
 */
package app.main;

import app.flow.MutableStateFlow2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadyContinuation extends ContinuationImpl {

    public final ConsentInteractor interactor;

    public Object result;

    public int label;

    public MutableStateFlow2 stateFlow;

    public ReadyContinuation(ConsentInteractor consentInteractor, Continuation continuation) {
        super(continuation);
        this.interactor = consentInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so emitConsent continues with this
        // object and its saved flow.
        this.label |= Integer.MIN_VALUE;
        return ConsentInteractor.emitConsent(this.interactor, this);
    }
}
