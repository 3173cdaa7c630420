/*
 * Resumes a ProfileStateCollector.applyProfileState call. It keeps a ProfileState field and
 * re-enters the method with null and this object.
 */
package app.main;

import org.bridera.beltara.models.auth.ProfileState;

public final class ProfileStateContinuation extends continuation.Continuation2 {
   public ProfileState L$0;
   public Object result;
   public int label;
   public final ProfileStateCollector this$0;

   public ProfileStateContinuation(ProfileStateCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // With the sign bit set, a label of 1 reads as -2147483647 and its low bits are kept.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.applyProfileState(null, this);
   }
}
