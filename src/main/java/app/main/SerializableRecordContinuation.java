/*
 * Resumes MusicShareHelper.fetchShareRecord through its static form, passing the helper bound at
 * construction, null and this continuation.
 */
package app.main;

import java.io.Serializable;

public final class SerializableRecordContinuation extends continuation.Continuation2 {
   public Object result;
   public int label;
   public final MusicShareHelper this$0;

   public SerializableRecordContinuation(MusicShareHelper this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Serializable value = MusicShareHelper.fetchShareRecord(this.this$0, null, this);
      // The suspension marker is handed back untouched. A finished Serializable value is wrapped
      // in a results.Result for the caller.
      return value == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? value : new results.Result(value);
   }
}
