/*
 * A one-argument suspend handler bound to a MusicPlayerViewModel. It accepts a MusicItem and
 * completes with Unit without suspending.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.bridera.beltara.models.music.MusicItem;

public final class MusicItemLambda extends continuation.SuspendLambda implements Function2 {
   public Object L$0;
   public final MusicPlayerViewModel this$0;

   public MusicItemLambda(MusicPlayerViewModel this$0, coroutines.Continuation completion) {
      super(2, completion);
      this.this$0 = this$0;
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation completion) {
      MusicItemLambda lambda = new MusicItemLambda(this.this$0, completion);
      lambda.L$0 = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object item, Object completion) {
      // The item is cast to MusicItem before create, so a value of another type fails with
      // ClassCastException.
      return ((MusicItemLambda)this.create((MusicItem)item, (coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      helpers.ResultKt.throwOnFailure($result);
      MusicItem item = (MusicItem)this.L$0;
      return Unit.INSTANCE;
   }
}
