/*
 * Holds the state label for a suspended `MultiCollector.onOnboardingTimeout` call. On resume it
 * stores the value, sets `label`'s sign bit and calls that method again with false and itself.
 */
package app.banner;

import explore.MultiCollector;

public final class ProcessContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MultiCollector target;

    public ProcessContinuation(MultiCollector target, Y9.a_2 continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return target.onOnboardingTimeout(false, this);
    }
}
