/*
 * Calls CacheBuilder.querySession(null, this) each time invokeSuspend runs, after storing the
 * incoming value in result.
 */
package app.repository;

import app.session.CacheBuilder;

public final class SessionQueryContinuation extends aa.c_2 {
    public int label;
    public final CacheBuilder owner;
    public Object result;

    public SessionQueryContinuation(CacheBuilder cacheBuilder, aa.c_2 continuation) {
        super(continuation);
        this.owner = cacheBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object querySession = this.owner.querySession(null, this);
        // Returns the COROUTINE_SUSPENDED object unwrapped, matched by reference. Anything else is
        // put into a new T9.u_2.
        return querySession == Z9.a_2.COROUTINE_SUSPENDED ? querySession : new T9.u_2(querySession);
    }
}
