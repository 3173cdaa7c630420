package app.coroutine.flow;

public final class FlowResumeContinuation extends aa.c_2 {
    public LanguageRepository savedRepository;
    public Object result;
    public int label;
    public final LanguageRepository repository;

    public FlowResumeContinuation(LanguageRepository repository, aa.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks a resumption, so getSelectedLang continues from label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return repository.getSelectedLang(this);
    }
}
