/*
 * Resume point for SingerRecordingRepository.fetchSingerItem. invokeSuspend keeps the incoming
 * result, sets the sign bit of label and calls fetchSingerItem again with null and itself.
 */
package app.recording2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchSingerItemContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final SingerRecordingRepository repository;

    public FetchSingerItemContinuation(SingerRecordingRepository singerRecordingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = singerRecordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchSingerItem = this.repository.fetchSingerItem(null, this);
        // A suspended marker is returned as is so resumeWith stops here. Any real value is wrapped
        // in a new T9.u_2 first.
        return fetchSingerItem == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchSingerItem: new T9.u_2(fetchSingerItem);
    }
}
