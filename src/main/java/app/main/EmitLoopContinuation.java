/*
 * Resumes StateFilterCollector.emit: it saves the resumed value in result and calls emit again
 * with a null value and itself.
 */
package app.main;

public final class EmitLoopContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final StateFilterCollector this$0;

   public EmitLoopContinuation(StateFilterCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // A label of 2 becomes -2147483646 once the sign bit is set.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
