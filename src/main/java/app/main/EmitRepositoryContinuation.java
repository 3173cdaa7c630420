/*
 * Resumes a StateFilterCollector.emit call: it records the resumed value and calls emit again with
 * null and itself.
 */
package app.main;

public final class EmitRepositoryContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final StateFilterCollector this$0;

   public EmitRepositoryContinuation(StateFilterCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // With the sign bit on, a label of 3 reads as -2147483645.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
