/*
 * Suspend lambda of three arguments that ANDs two Boolean inputs. invoke copies the inputs into a
 * fresh instance and runs its body at once, so the call never suspends.
 */
package app.main;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/* Combines two boolean values with a logical AND. */
public final class BoolAndMapper extends SuspendLambda implements Function3 {

    public boolean first;

    public boolean second;

    public BoolAndMapper(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A new instance for each call keeps every invocation's inputs apart; the third argument
        // is the caller's continuation.
        BoolAndMapper boolAndMapper = new BoolAndMapper(3, (Continuation) obj3);
        boolAndMapper.first = ((Boolean) obj).booleanValue();
        boolAndMapper.second = ((Boolean) obj2).booleanValue();
        return boolAndMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure resume value is rethrown before the flags are combined.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.first && this.second);
    }
}
