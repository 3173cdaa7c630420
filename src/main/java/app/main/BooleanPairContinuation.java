/*
 * Resumes a suspended ConsentInteractor.computeConsent call: it saves the resumed value and
 * re-enters the same interactor's method with itself.
 */
package app.main;

public final class BooleanPairContinuation extends continuation.Continuation2 {
   public boolean Z$0;
   public boolean Z$1;
   public Object result;
   public int label;
   public final ConsentInteractor this$0;

   public BooleanPairContinuation(ConsentInteractor this$0, continuation.Continuation2 completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit, so a label of 1 becomes -2147483647 while its low bits stay the same.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.computeConsent(this);
   }
}
