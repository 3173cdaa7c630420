/*
 * Resumes an AuthSessionManager.retryWithBackoff call. Its fields are typed Object, Function1 and
 * two ints.
 */
package app.main;

import kotlin.jvm.functions.Function1;

public final class LoadPageContinuation extends continuation.Continuation2 {
   public Object L$0;
   public Function1 L$1;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;
   public final AuthSessionManager this$0;

   public LoadPageContinuation(AuthSessionManager this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // Re-entry passes null, null and 0 for the ordinary arguments and this object as the
      // continuation.
      return this.this$0.retryWithBackoff(null, null, 0, this);
   }
}
