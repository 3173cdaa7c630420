/*
 * Resumes MusicShareHelper.fetchVideoUrl, calling it again with null and this object as the
 * continuation.
 */
package app.main;

public final class HistoryContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MusicShareHelper this$0;

   public HistoryContinuation(MusicShareHelper this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.fetchVideoUrl(null, this);
      // The suspension marker passes through as is. Any other value from fetchVideoUrl is returned
      // boxed in a results.Result.
      return value == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new results.Result(value);
   }
}
