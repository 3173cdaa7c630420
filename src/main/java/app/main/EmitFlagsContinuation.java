/*
 * Resumes MappingCollector.emit: the resumed value goes into result, and emit is called again with
 * null and this object as continuation.
 */
package app.main;

import app.flow.MappingCollector;

public final class EmitFlagsContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MappingCollector this$0;

   public EmitFlagsContinuation(MappingCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // A label of 0 becomes Integer.MIN_VALUE, which is negative.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
