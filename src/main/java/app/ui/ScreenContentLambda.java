/*
 * Calls ComposeUtilsKt.SwitchToggle with the captured enabled value and click callback plus the
 * composer handed to invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeUtilsKt;

public final class ScreenContentLambda implements Function2 {
  public final boolean $enabled;

  public final Function1 $onClick;

  public final int $$changed;

  public ScreenContentLambda(boolean enabled, Function1 onClick, int $changed) {  this.$enabled = enabled;
    this.$onClick = onClick;
    this.$$changed = $changed;
  }

  @Override
  public final Object invoke(final Object composer, final Object p2) {

    h0.o_2 $composer = (h0.o_2) composer;
    ((Number) p2).intValue();
    // The flags are the captured $$changed with bit 1 set, run through h0.A_2.F; for example, 4
    // becomes 5 first.
    int $dirty = h0.A_2.F(this.$$changed | 1);
    ComposeUtilsKt.SwitchToggle($enabled,$onClick,$composer,$dirty);
    return Unit.INSTANCE;
  }
}
