/*
 * Suspending two-argument lambda that reports whether a float is above zero. invoke copies this
 * lambda through create with the unboxed number, then runs the body once. The body returns without
 * suspending.
 */
package animation.core;

import U7.A0_2;
import Y9.Continuation;
import Z9.CoroutineSingletons;
import aa.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositiveCheckContinuation extends SuspendLambda implements Function2 {
    public float value;

    public PositiveCheckContinuation() {
        // This instance has no completion; create produces the instance that actually runs.
        super(2, null);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PositiveCheckContinuation positiveCheckContinuation = new PositiveCheckContinuation(2, completion);
        // Accepts any Number and narrows it to float here.
        positiveCheckContinuation.value = ((Number) value).floatValue();
        return positiveCheckContinuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Float valueOf = Float.valueOf(((Number) value).floatValue());
        Continuation continuation = (Continuation) completion;
        PositiveCheckContinuation positiveCheckContinuation = (PositiveCheckContinuation) create(valueOf, continuation);
        return positiveCheckContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        A0_2.T(obj);
        // Boxed Boolean: 0, negative values and NaN all give false.
        return Boolean.valueOf(this.value > 0.0f);
    }

    public PositiveCheckContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
