/*
 * Calls J0.c_2.h with the ten values captured at construction, in the constructor's order, plus
 * the composer given to invoke and two flag words.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
  public final c1.g_2 $colors;

  public final t0.p_2 $theme;

  public final long $duration;

  public final n1.k $shape;

  public final int $elevation;

  public final boolean $enabled;

  public final int $index;

  public final int $count;

  public final app.di7.M_2 $onSelect;

  public final Function1 $callback;

  /**
   * This is the source of the flags passed on: invoke sets its lowest bit and runs it through
   * h0.A_2.F before the call.
   */
  public final int $$changed;

  /**
   * Passed through unchanged as the call's last argument.
   */
  public final int $$default;

  public ListItemLambda(c1.g_2 colors, t0.p_2 theme, long duration, n1.k shape, int elevation, boolean enabled, int index, int count, app.di7.M_2 onSelect, Function1 callback, int $changed, int $default) {  this.$colors = colors;
    this.$theme = theme;
    this.$duration = duration;
    this.$shape = shape;
    this.$elevation = elevation;
    this.$enabled = enabled;
    this.$index = index;
    this.$count = count;
    this.$onSelect = onSelect;
    this.$callback = callback;
    this.$$changed = $changed;
    this.$$default = $default;
  }

  @Override
  public final Object invoke(final Object composer, final Object p2) {

    // The second argument is unboxed as a Number and dropped; anything else throws
    // ClassCastException.
    h0.o_2 $composer = (h0.o_2) composer;
    ((Number) p2).intValue();
    int $dirty = h0.A_2.F(this.$$changed | 1);
    J0.c_2.h($colors,$theme,$duration,$shape,$elevation,$enabled,$index,$count,$onSelect,$callback,$composer,$dirty,this.$$default);
    return Unit.INSTANCE;
  }
}
