/*
 * Continuation for OnboardingVariantCollector.emit. When resumed it stores the result, sets the
 * label's sign bit and calls emit again with null and itself.
 */
package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OnboardingVariantCollector this$0;

    public VEmitContinuation(OnboardingVariantCollector onboardingVariantCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = onboardingVariantCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
