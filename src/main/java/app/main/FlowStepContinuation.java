/*
 * Resumes a ConsentCollector.handleEvent call, re-entering it with false and this object after
 * storing the resumed value.
 */
package app.main;

public final class FlowStepContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final ConsentCollector this$0;

   public FlowStepContinuation(ConsentCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit is set, so a label of 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.handleEvent(false, this);
   }
}
