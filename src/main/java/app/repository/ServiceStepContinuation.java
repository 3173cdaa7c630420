/*
 * Calls CoverRepository.fetchCoverUrl with null and this object whenever invokeSuspend runs.
 */
package app.repository;

public final class ServiceStepContinuation extends aa.c_2 {
    public int label;
    public final CoverRepository owner;
    public Object result;

    public ServiceStepContinuation(CoverRepository coverRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = coverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Label 0 becomes Integer.MIN_VALUE, and any low bits survive the OR.
        this.label |= Integer.MIN_VALUE;
        Object fetchCoverUrl = this.owner.fetchCoverUrl(null, this);
        // Wraps replies that are not suspended in a new T9.u_2.
        return fetchCoverUrl == Z9.a_2.COROUTINE_SUSPENDED ? fetchCoverUrl : new T9.u_2(fetchCoverUrl);
    }
}
