/*
 * Resumes a StateFilterCollector.emit call: it stores the resumed value in result and calls emit
 * again with null and this object.
 */
package app.main;

public final class EmitCacheContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final StateFilterCollector this$0;

   public EmitCacheContinuation(StateFilterCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // With the sign bit set, a label of 0 reads as -2147483648.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
