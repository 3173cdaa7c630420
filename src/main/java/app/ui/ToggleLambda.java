/*
 * Calls CommonUtils.StyledText with the values captured at construction, the composer handed to
 * invoke, and three flag words built from the captured $$changed, $$changed1 and $$default.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.flow.message.ButtonIconModel;
import app.support2.CommonUtils;

public final class ToggleLambda implements Function2 {
  public final ButtonIconModel $item;

  public final t0.p_2 $duration;

  public final long $shape;

  public final n1.k $elevation;

  public final int $enabled;

  public final boolean $index;

  public final int $count;

  public final int $onToggle;

  public final Function1 $colors;

  public final app.di7.M_2 $paintHolder;

  public final Object[] $extraArgs;

  public final int $$changed;

  public final int $$changed1;

  public final int $$default;

  public ToggleLambda(ButtonIconModel item, t0.p_2 theme, long duration, n1.k shape, int elevation, boolean enabled, int index, int count, Function1 onToggle, app.di7.M_2 paintHolder, Object[] extraArgs, int $changed, int $changed1, int $default) {  this.$item = item;
    // From theme on, each argument lands one field along from its name: theme in $duration,
    // duration in $shape, shape in $elevation, elevation in $enabled, enabled in $index, index in
    // $count, count in $onToggle and onToggle in $colors. paintHolder and extraArgs match their
    // fields.
    this.$duration = theme;
    this.$shape = duration;
    this.$elevation = shape;
    this.$enabled = elevation;
    this.$index = enabled;
    this.$count = index;
    this.$onToggle = count;
    this.$colors = onToggle;
    this.$paintHolder = paintHolder;
    this.$extraArgs = extraArgs;
    this.$$changed = $changed;
    this.$$changed1 = $changed1;
    this.$$default = $default;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {

    h0.o_2 $composer = (h0.o_2) p1;
    ((Number) p2).intValue();
    int $dirty = h0.A_2.F(this.$$changed | 1);
    int $dirty1 = h0.A_2.F(this.$$changed1);
    // Fields go out in declaration order, so StyledText gets the constructor's arguments in their
    // original order. Only $$changed has bit 1 set before h0.A_2.F.
    CommonUtils.StyledText($item,$duration,$shape,$elevation,$enabled,$index,$count,$onToggle,$colors,$paintHolder,$extraArgs,$composer,$dirty,$dirty1,this.$$default);
    return Unit.INSTANCE;
  }
}
