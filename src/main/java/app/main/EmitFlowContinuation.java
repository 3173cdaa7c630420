/*
 * Resumes a MappingFlowCollector.emit call. It has fields typed FlowCollector and PlayerDataState,
 * and it re-enters emit with null and itself.
 */
package app.main;

import app.flow.FlowCollector;
import app.flow.MappingFlowCollector;
import app.playback.PlayerDataState;

public final class EmitFlowContinuation extends continuation.Continuation2 {
   public FlowCollector L$0;
   public Object result;
   public int label;
   public final MappingFlowCollector this$0;
   public PlayerDataState L$1;

   public EmitFlowContinuation(MappingFlowCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit turns a label of 1 into -2147483647 and keeps its low bits.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
