/*
 * Resumes StateFilterCollector.emit by storing the resumed value in result and calling emit again
 * with a null value and this object.
 */
package app.main;

public final class EmitSettingsContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final StateFilterCollector this$0;

   public EmitSettingsContinuation(StateFilterCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // A label of 1 turns into -2147483647 here.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
