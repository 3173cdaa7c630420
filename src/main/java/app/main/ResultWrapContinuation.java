/*
 * Keeps the suspended state of MusicRepositoryFacade.fetchCommonOptions and re-enters it when
 * resumed.
 */
package app.main;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultWrapContinuation extends ContinuationImpl {

    public final MusicRepositoryFacade facade;

    public Object result;

    public int label;

    public ResultWrapContinuation(MusicRepositoryFacade musicRepositoryFacade, ContinuationImpl continuation) {
        super(continuation);
        this.facade = musicRepositoryFacade;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resume, so fetchCommonOptions continues with
        // this object's state.
        this.label |= Integer.MIN_VALUE;
        Object fetchCommonOptions = this.facade.fetchCommonOptions(null, this);
        // A suspension marker passes through unchanged; any other value is wrapped in
        // kotlin.Result before being returned.
        return fetchCommonOptions == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchCommonOptions : new Result(fetchCommonOptions);
    }
}
