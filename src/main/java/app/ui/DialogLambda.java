/*
 * Calls TaskRunner.showDialog with the theme, visibility, state and dismiss callback captured at
 * construction, plus the composer handed to invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.flow.message.ButtonIconModel;
import app.reflect.TaskRunner;

public final class DialogLambda implements Function2 {
  public final t0.p_2 $theme;

  public final boolean $visible;

  public final ButtonIconModel $state;

  public final Function1 $onDismiss;

  public final int $$changed;

  public DialogLambda(t0.p_2 theme, boolean visible, ButtonIconModel state, Function1 onDismiss, int $changed) {  this.$theme = theme;
    this.$visible = visible;
    this.$state = state;
    this.$onDismiss = onDismiss;
    this.$$changed = $changed;
  }

  @Override
  public final Object invoke(final Object composer, final Object p2) {

    h0.o_2 $composer = (h0.o_2) composer;
    ((Number) p2).intValue();
    // The flags passed on are the captured $$changed with bit 1 set, run through h0.A_2.F. The
    // second invoke argument is only checked to be a Number.
    int $dirty = h0.A_2.F(this.$$changed | 1);
    TaskRunner.showDialog($theme,$visible,$state,$onDismiss,$composer,$dirty);
    return Unit.INSTANCE;
  }
}
