/*
 * Continuation for OnboardingPrefs.loadTutorialVariant. When resumed it saves the result, sets the
 * label's sign bit and calls that method again with itself.
 */
package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class YCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OnboardingPrefs this$0;

    public YCollectContinuation(OnboardingPrefs onboardingPrefs, Continuation continuation) {
        super(continuation);
        this.this$0 = onboardingPrefs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadTutorialVariant(this);
    }
}
