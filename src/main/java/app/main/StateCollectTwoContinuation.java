/*
 * Resumes AuthSessionManager.resetTokens through its static form, passing the bound manager and
 * this object as the continuation.
 */
package app.main;

public final class StateCollectTwoContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final AuthSessionManager this$0;

   public StateCollectTwoContinuation(AuthSessionManager this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // After the OR, a label of 2 holds -2147483646.
      this.label |= Integer.MIN_VALUE;
      return AuthSessionManager.resetTokens(this.this$0, this);
   }
}
