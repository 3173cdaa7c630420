/*
 * Keeps a saved repository reference and the state label while
 * `LanguageRepository.getSelectedLang` is suspended. On resume it records the value, sets
 * `label`'s sign bit, keeping low state bits, and calls `getSelectedLang` again with only itself.
 */
package app.coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowResumeContinuation extends ContinuationImpl {
    public LanguageRepository savedRepository;
    public Object result;
    public int label;
    public final LanguageRepository repository;

    public FlowResumeContinuation(LanguageRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return repository.getSelectedLang(this);
    }
}
