/*
 * Stores the state of a suspended AuthRepositoryImpl.logout call; when resumed, it keeps the value
 * and calls logout again with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public final AuthRepositoryImpl repository;
    public Object result;
    public int label;

    public LogoutContinuation(AuthRepositoryImpl authRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume, while the low bits still hold the saved step.
        this.label |= Integer.MIN_VALUE;
        Object logout = this.repository.logout(null, this);
        // COROUTINE_SUSPENDED is returned as is; any other value is wrapped in kotlin.Result.
        return logout == CoroutineSingletons.COROUTINE_SUSPENDED ? logout : new Result(logout);
    }
}
