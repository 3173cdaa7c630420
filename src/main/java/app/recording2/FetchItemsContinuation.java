/*
 * Resume point for SingerRecordingRepository.fetchItems. invokeSuspend records the incoming
 * result, sets label's sign bit and calls fetchItems again with null and itself.
 */
package app.recording2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchItemsContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final SingerRecordingRepository repository;

    public FetchItemsContinuation(SingerRecordingRepository singerRecordingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = singerRecordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object g = this.repository.fetchItems(null, this);
        // COROUTINE_SUSPENDED is passed back untouched so resumeWith stops here. Any other value
        // is wrapped in a new T9.u_2 before being returned.
        return g == CoroutineSingletons.COROUTINE_SUSPENDED ? g: new T9.u_2(g);
    }
}
