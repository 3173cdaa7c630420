/*
 * Coroutine body that calls ProofService.runProof on the service it captured. invoke creates a new
 * instance for the given continuation and starts it with Unit; invokeSuspend runs the proof
 * without suspending and returns Unit.
 */
package app.feature;

import app.continuation.Continuation;
import app.coroutineimpl.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.proof.ProofService;
import app.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeProofRunner extends SuspendLambda implements Function2 {
    public final ProofService this$0;

    public NativeProofRunner(ProofService proofService, Continuation continuation) {
        super(2, continuation);
        this.this$0 = proofService;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NativeProofRunner) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver argument is dropped; only the captured service carries over to the new
        // instance.
        return new NativeProofRunner(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before runProof is reached.
        ResultKt.throwOnFailure(obj);
        ProofService.runProof(this.this$0);
        return Unit.INSTANCE;
    }
}
