/*
 * Suspending lambda that runs a stored no-argument block once, inside invokeSuspend, and completes
 * with Unit without suspending. invoke builds a fresh copy through create and starts it at once,
 * so each call runs the block again.
 */
package app.navigation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class RunBlockContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public RunBlockContinuation(Function0 block, Continuation continuation) {
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is dropped; only the stored block and the new completion carry over.
        return new RunBlockContinuation(block, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument is cast to CoroutineScope, so any other type throws ClassCastException here.
        return ((RunBlockContinuation) create((CoroutineScope) value, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, so the block does not run in that case.
        ResultKt.throwOnFailure(obj);
        block.invoke();
        return Unit.INSTANCE;
    }
}
