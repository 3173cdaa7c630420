package app.main;

import org.bridera.beltara.models.Lang;

import Y9.a_2;
import aa.c_2;

/**
 * Re-enters LanguageLocaleSync.applyLanguage with a null argument. It keeps a Lang field and returns
 * the call's result unchanged.
 */
public final class LangContinuation extends c_2 {
    public Lang L$0;
    public Object result;
    public int label;
    public final LanguageLocaleSync this$0;

    public LangContinuation(LanguageLocaleSync languageLocaleSync, a_2 continuation) {
        super(continuation);
        this.this$0 = languageLocaleSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyLanguage(null, this);
    }
}
