/*
 * Calls CacheBuilder.fetchSession, which takes only this object, and wraps any reply other than
 * COROUTINE_SUSPENDED in a new T9.u_2.
 */
package app.repository;

import app.session.CacheBuilder;

public final class SessionFetchContinuation extends aa.c_2 {
    public int label;
    public final CacheBuilder owner;
    public Object result;

    public SessionFetchContinuation(CacheBuilder cacheBuilder, aa.c_2 continuation) {
        super(continuation);
        this.owner = cacheBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Keeps the low bits, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object session = this.owner.fetchSession(this);
        return session == Z9.a_2.COROUTINE_SUSPENDED ? session : new T9.u_2(session);
    }
}
