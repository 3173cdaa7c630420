/*
 * Resumes a MappingCollector.emit call: the resumed value goes into result, and emit is entered
 * again with null and this object.
 */
package app.main;

import app.flow.MappingCollector;

public final class EmitVisibilityContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MappingCollector this$0;

   public EmitVisibilityContinuation(MappingCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit makes a label of 2 read as -2147483646 and keeps its low bits.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
