/*
 * Resumes a MappingCollector.emit call, storing the resumed value and re-entering emit with null
 * and this object.
 */
package app.main;

import app.flow.MappingCollector;

public final class EmitMainContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MappingCollector this$0;

   public EmitMainContinuation(MappingCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // ORing with Integer.MIN_VALUE makes a label of 1 read as -2147483647 and keeps the low
      // bits.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
