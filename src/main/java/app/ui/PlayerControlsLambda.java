/*
 * Calls z4.r_2.l with the thirteen values captured at construction, in constructor order, plus the
 * composer handed to invoke and three flag words derived from $$changed, $$changed1 and $$default.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsLambda implements Function2 {
  public final t0.p_2 $theme;

  public final y0.o_2 $playbackState;

  public final int $index;

  public final long $position;

  public final String $title;

  public final int $width;

  public final int $height;

  public final boolean $enabled;

  public final int $style;

  public final Function1 $onNext;

  public final Function1 $onSelect;

  public final Function0 $onPlay;

  public final Function1 $onPause;

  /**
   * This is the first flag word; invoke sets its lowest bit before running it through h0.A_2.F.
   */
  public final int $$changed;

  /**
   * This is the second flag word; it is run through h0.A_2.F as is, without setting any bit.
   */
  public final int $$changed1;

  /**
   * Passed on unchanged as the last argument.
   */
  public final int $$default;

  public PlayerControlsLambda(t0.p_2 theme, y0.o_2 playbackState, int index, long position, String title, int width, int height, boolean enabled, int style, Function1 onNext, Function1 onSelect, Function0 onPlay, Function1 onPause, int $changed, int $changed1, int $default) {  this.$theme = theme;
    this.$playbackState = playbackState;
    this.$index = index;
    this.$position = position;
    this.$title = title;
    this.$width = width;
    this.$height = height;
    this.$enabled = enabled;
    this.$style = style;
    this.$onNext = onNext;
    this.$onSelect = onSelect;
    this.$onPlay = onPlay;
    this.$onPause = onPause;
    this.$$changed = $changed;
    this.$$changed1 = $changed1;
    this.$$default = $default;
  }

  @Override
  public final Object invoke(final Object composer, final Object p2) {

    h0.o_2 $composer = (h0.o_2) composer;
    ((Number) p2).intValue();
    // For example, a $$changed of 6 becomes 7 before h0.A_2.F, while a $$changed1 of 6 reaches it
    // as 6.
    int $dirty = h0.A_2.F(this.$$changed | 1);
    int $dirty1 = h0.A_2.F(this.$$changed1);
    z4.r_2.l($theme,$playbackState,$index,$position,$title,$width,$height,$enabled,$style,$onNext,$onSelect,$onPlay,$onPause,$composer,$dirty,$dirty1,this.$$default);
    return Unit.INSTANCE;
  }
}
