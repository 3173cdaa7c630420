/*
 * Keeps the suspended state of SharedHelper.filterNonCoverItems, its resume result and label,
 * across a suspension.
 */
package app.main;

import app.music.util.SharedHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation2 extends ContinuationImpl {

    public final SharedHelper helper;

    public Object result;

    public int label;

    public RunContinuation2(SharedHelper sharedHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = sharedHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so the call reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.helper.filterNonCoverItems(this);
    }
}
