/*
 * Resumes MusicShareHelper.fetchMusicUrl, calling it again with a null argument and this object as
 * continuation.
 */
package app.main;

public final class FetchContinuation3 extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MusicShareHelper this$0;

   public FetchContinuation3(MusicShareHelper this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.fetchMusicUrl(null, this);
      // The suspension marker is returned unchanged. Any finished value is wrapped in a
      // results.Result before it goes to the caller.
      return value == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new results.Result(value);
   }
}
