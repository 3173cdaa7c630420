/*
 * Keeps the suspended state of LanguageRepository.loadLanguage; when resumed it records the result
 * and calls that method again with itself.
 */
package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsentSaveContinuation extends ContinuationImpl {
    public LanguageRepository L$0;
    public Object result;
    public int label;
    public final LanguageRepository this$0;

    public ConsentSaveContinuation(LanguageRepository languageRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = languageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption under the Kotlin coroutine convention,
        // so loadLanguage reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadLanguage(this);
    }
}
