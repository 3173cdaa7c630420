/*
 * Resumes MappingCollector.emit: the resumed value is stored in result, and emit runs again with a
 * null value and this continuation.
 */
package app.main;

import app.flow.MappingCollector;

public final class EmitPreviewContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MappingCollector this$0;

   public EmitPreviewContinuation(MappingCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit is set, so a label of 0 becomes -2147483648.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
