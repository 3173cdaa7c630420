/*
 * Keeps a suspended AuthRepositoryImpl.login call; resuming stores the delivered value and
 * re-enters login with this same continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public final AuthRepositoryImpl repository;
    public Object result;
    public int label;

    public LoginContinuation(AuthRepositoryImpl authRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume in the top bit, preserving the state index below it.
        this.label |= Integer.MIN_VALUE;
        Object login = this.repository.login(null, this);
        // A suspension marker passes back unchanged; a completed outcome is boxed in
        // kotlin.Result.
        return login == CoroutineSingletons.COROUTINE_SUSPENDED ? login : new Result(login);
    }
}
