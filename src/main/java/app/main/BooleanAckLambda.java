/*
 * A three-argument suspend function that ignores its flag and session arguments and answers true
 * without suspending.
 */
package app.main;

import kotlin.Unit;

public final class BooleanAckLambda extends continuation.SuspendLambda implements functions.Function3 {
   public BooleanAckLambda(int arity, coroutines.Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object flag, Object sessionValue, Object completion) {
      (new BooleanAckLambda(3, (coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      // Whatever invokeSuspend returns is dropped, so the caller gets Boolean.TRUE unless that
      // call throws.
      return Boolean.TRUE;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      helpers.ResultKt.throwOnFailure($result);
      return true;
   }
}
