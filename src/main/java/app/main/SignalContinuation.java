/*
 * Keeps the suspended state of MusicRepositoryFacade.refreshPopularIfOnline, its resume result and
 * label, across a suspension.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignalContinuation extends ContinuationImpl {

    public final MusicRepositoryFacade facade;

    public Object result;

    public int label;

    public SignalContinuation(MusicRepositoryFacade musicRepositoryFacade, Continuation continuation) {
        super(continuation);
        this.facade = musicRepositoryFacade;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so the call continues from this object.
        this.label |= Integer.MIN_VALUE;
        return this.facade.refreshPopularIfOnline(this);
    }
}
