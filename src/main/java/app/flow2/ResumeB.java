/*
 * Kotlin ContinuationImpl for a suspended getStyle call: invokeSuspend saves the result, sets the
 * top bit of label, then calls getStyle again with null and itself as the continuation.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeB extends ContinuationImpl {
    public final StyleRepository styleRepository;
    public int label;
    public Object result;

    public ResumeB(StyleRepository styleRepository, Continuation completion) {
        super(completion);
        this.styleRepository = styleRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object response = this.styleRepository.getStyle(null, this);
        return response;
    }
}
