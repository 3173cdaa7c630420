/*
 * Calls CoverRepository.fetchCover with null and itself on each invokeSuspend, after storing the
 * incoming value and marking label.
 */
package app.repository;

public final class ServiceCallContinuation extends aa.c_2 {
    public int label;
    public Object result;
    public final CoverRepository owner;

    public ServiceCallContinuation(CoverRepository coverRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = coverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object fetchCover = this.owner.fetchCover(null, this);
        // The COROUTINE_SUSPENDED object returns as is, and any other reply is wrapped in a new
        // T9.u_2.
        return fetchCover == Z9.a_2.COROUTINE_SUSPENDED ? fetchCover : new T9.u_2(fetchCover);
    }
}
