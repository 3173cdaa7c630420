/*
 * Holds the suspended state of SharedHelper.resolveRequest: the resume result, a state label, and
 * a block and two values kept across the suspension.
 */
package app.main;

import app.music.util.SharedHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ComposeTwoContinuation extends ContinuationImpl {

    public final SharedHelper helper;

    public Object result;

    public int label;

    public Function2 block;

    public Object first;

    public Object second;

    public ComposeTwoContinuation(SharedHelper sharedHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = sharedHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so resolveRequest continues from this
        // object's saved state.
        this.label |= Integer.MIN_VALUE;
        return this.helper.resolveRequest(null, null, null, this);
    }
}
