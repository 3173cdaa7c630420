/*
 * Resumes MappingCollector.emit: invokeSuspend records the resumed value in result, then re-enters
 * emit with null and this continuation.
 */
package app.main;

import app.flow.MappingCollector;

public final class EmitCounterContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MappingCollector this$0;

   public EmitCounterContinuation(MappingCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit goes on, so a label of 1 becomes -2147483647 and its low bits are kept.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
