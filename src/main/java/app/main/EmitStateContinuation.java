/*
 * Resumes a StateFilterCollector.emit call: invokeSuspend saves the resumed value, then calls emit
 * with null and this continuation.
 */
package app.main;

public final class EmitStateContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final StateFilterCollector this$0;

   public EmitStateContinuation(StateFilterCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // After this OR, a label of 0 holds -2147483648.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
