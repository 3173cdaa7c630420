/*
 * Resumes StartupViewModel's refreshInstallState through its access$ bridge, with the bound view
 * model and itself. It keeps a MutableStateFlow2 field.
 */
package app.main;

import app.flow.MutableStateFlow2;

public final class StateFlowContinuation extends continuation.Continuation2 {
   public MutableStateFlow2 L$0;
   public Object result;
   public int label;
   public final StartupViewModel this$0;

   public StateFlowContinuation(StartupViewModel this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit is set, so a label of 0 reads as -2147483648.
      this.label |= Integer.MIN_VALUE;
      return StartupViewModel.access$refreshInstallState(this.this$0, this);
   }
}
