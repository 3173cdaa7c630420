/*
 * Resumes a MappingFlowCollector.emit call: invokeSuspend stores the resumed value, then calls
 * emit with a null value and this object.
 */
package app.main;

import app.flow.MappingFlowCollector;

public final class EmitDelegateContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MappingFlowCollector this$0;

   public EmitDelegateContinuation(MappingFlowCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit turns a label of 2 into -2147483646 and leaves the low bits
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
