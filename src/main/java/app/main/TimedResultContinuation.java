/*
 * Resumes MusicLibraryCoordinator.fetchMusicPageWithRetry through its static form, passing 0, null
 * and this continuation. It has two int fields and a Long field.
 */
package app.main;

public final class TimedResultContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MusicLibraryCoordinator this$0;
   public int I$0;
   public int I$1;
   public Long L$0;

   public TimedResultContinuation(MusicLibraryCoordinator this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object value = MusicLibraryCoordinator.fetchMusicPageWithRetry(this.this$0, 0, null, this);
      // The suspension marker is returned unchanged. A finished value is boxed in a results.Result
      // for the caller.
      return value == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new results.Result(value);
   }
}
