/*
 * Resumes AuthSessionManager.refreshSession through its static form, passing the manager bound at
 * construction and this continuation.
 */
package app.main;

public final class StateCollectContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final AuthSessionManager this$0;

   public StateCollectContinuation(AuthSessionManager this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit makes a label of 1 read as -2147483647.
      this.label |= Integer.MIN_VALUE;
      return AuthSessionManager.refreshSession(this.this$0, this);
   }
}
