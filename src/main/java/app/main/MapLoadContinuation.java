/*
 * Resumes a LangStateCollector.publishLangItems call. It holds a MutableStateFlow2 and a Map in
 * its fields and re-enters the method with itself.
 */
package app.main;

import java.util.Map;

import app.flow.MutableStateFlow2;

public final class MapLoadContinuation extends continuation.Continuation2 {
   public MutableStateFlow2 L$0;
   public Map L$1;
   public Object result;
   public int label;
   public final LangStateCollector this$0;

   public MapLoadContinuation(LangStateCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit turns a label of 2 into -2147483646 and keeps its low bits.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.publishLangItems(this);
   }
}
