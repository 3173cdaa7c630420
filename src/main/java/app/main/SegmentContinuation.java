/*
 * Resumes an AuthSessionManager.login call, saving the resumed value and re-entering login with
 * this object as its continuation.
 */
package app.main;

public final class SegmentContinuation extends continuation.Continuation2 {
   public Object L$0;
   public Object result;
   public int label;
   public final AuthSessionManager this$0;

   public SegmentContinuation(AuthSessionManager this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit goes on, so a label of 0 becomes -2147483648.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.login(this);
   }
}
