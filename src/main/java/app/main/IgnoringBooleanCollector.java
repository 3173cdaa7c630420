/*
 * A single shared collector that takes Boolean values and discards them, returning Unit for each.
 */
package app.main;

import kotlin.Unit;

import app.flow.FlowCollector;

public final class IgnoringBooleanCollector implements FlowCollector {
   public static final IgnoringBooleanCollector INSTANCE = new IgnoringBooleanCollector();

   public IgnoringBooleanCollector() {
   }

   /**
    * The cast and unboxing throw ClassCastException for a non-Boolean value and
    * NullPointerException for null.
    */
   @Override
   public final Object emit(Object value, coroutines.Continuation completion) {
      ((Boolean)value).booleanValue();
      return Unit.INSTANCE;
   }
}
