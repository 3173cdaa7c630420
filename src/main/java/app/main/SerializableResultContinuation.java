/*
 * Resumes MusicShareHelper.fetchShareResult through its static form, with the bound helper, a null
 * argument and this object as continuation.
 */
package app.main;

import java.io.Serializable;

public final class SerializableResultContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MusicShareHelper this$0;

   public SerializableResultContinuation(MusicShareHelper this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Serializable value = MusicShareHelper.fetchShareResult(this.this$0, null, this);
      // A suspension marker is returned as is. Any other value comes back boxed in a
      // results.Result.
      return value == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new results.Result(value);
   }
}
