/*
 * Resumes AuthSessionManager.authorizeWithToken through its static form. It holds a String field
 * and passes the bound manager, null and itself.
 */
package app.main;

public final class StringContinuation extends continuation.Continuation2 {
   public String L$0;
   public Object result;
   public int label;
   public final AuthSessionManager this$0;

   public StringContinuation(AuthSessionManager this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // With the sign bit on, a label of 1 becomes -2147483647 and keeps its low bits.
      this.label |= Integer.MIN_VALUE;
      return AuthSessionManager.authorizeWithToken(this.this$0, null, this);
   }
}
