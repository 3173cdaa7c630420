/*
 * Resumes a MappingCollector.emit call by saving the resumed value and calling emit again with a
 * null value and itself.
 */
package app.main;

import app.flow.MappingCollector;

public final class EmitContinuation6 extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MappingCollector this$0;

   public EmitContinuation6(MappingCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // ORing in Integer.MIN_VALUE turns a label of 3 into -2147483645 and keeps the low bits.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
