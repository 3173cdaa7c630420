/*
 * Keeps the suspended state of MusicRepositoryFacade.fetchNewPage and re-enters it when resumed.
 */
package app.main;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public final MusicRepositoryFacade facade;

    public Object result;

    public int label;

    public ResultContinuation(MusicRepositoryFacade musicRepositoryFacade, ContinuationImpl continuation) {
        super(continuation);
        this.facade = musicRepositoryFacade;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resume, so fetchNewPage continues with this
        // object's state.
        this.label |= Integer.MIN_VALUE;
        Object fetchNewPage = this.facade.fetchNewPage(0, 0, this);
        // A suspension marker passes through unchanged; any other value is wrapped in
        // kotlin.Result before being returned.
        return fetchNewPage == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchNewPage : new Result(fetchNewPage);
    }
}
