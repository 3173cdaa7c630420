/*
 * Wraps one of two calls selected by kind, which each constructor fixes. Kind 0 calls
 * AppUtils.CharCounter and kind 1 calls DebugScreens.debugToggleButton, each with the captured
 * values and the composer passed to invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.support.AppUtils;
import app.debug2.DebugScreens;

public final class KindedLambda implements Function2 {
  public final int kind;

  public final t0.p_2 $theme;

  public final boolean $enabled;

  public final String $label;

  public final Function0 $onClick;

  public final int $$changed;

  public final int $$changed1;

  /**
   * Kind 1 takes a t0.m_2 theme, and invoke casts the stored field back to t0.m_2 for that call.
   */
  public KindedLambda(t0.m_2 theme, boolean enabled, String label, Function0 onClick, int $changed, int $changed1) {this.kind = 1;  this.$theme = theme;
    this.$enabled = enabled;
    this.$label = label;
    this.$onClick = onClick;
    this.$$changed = $changed;
    this.$$changed1 = $changed1;
  }

  public KindedLambda(t0.p_2 theme, int $changed, String label, boolean enabled, Function0 onClick, int $changed1) {this.kind = 0;  this.$theme = theme;
    this.$$changed = $changed;
    this.$label = label;
    this.$enabled = enabled;
    this.$onClick = onClick;
    this.$$changed1 = $changed1;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {

    h0.o_2 $composer = (h0.o_2) p1;
    ((Number) p2).intValue();
    switch(kind){

      case 0: {
        // Kind 0 derives its flags from $$changed1 with bit 1 set and passes $$changed as a plain
        // argument.
        int $dirty = h0.A_2.F(this.$$changed1 | 1);
        AppUtils.CharCounter($theme,$$changed,$label,$enabled,$onClick,$composer,$dirty);
        return Unit.INSTANCE;
      }

      default: {
        // Kind 1 swaps the roles: the flags come from $$changed with bit 1 set, and $$changed1 is
        // passed last, unchanged.
        int $dirty = h0.A_2.F($$changed | 1);
        DebugScreens.debugToggleButton((t0.m_2) $theme,$enabled,$label,$onClick,$composer,$dirty,this.$$changed1);
        return Unit.INSTANCE;
      }
    }
  }
}
