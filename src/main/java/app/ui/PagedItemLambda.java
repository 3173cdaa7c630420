/*
 * Calls CommonUtils.LabeledText with the values captured at construction, the composer handed to
 * invoke, flags built from $$changed with bit 1 set through h0.A_2.F, and $$default unchanged.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.flow.message.ButtonIconModel;
import app.support2.CommonUtils;

public final class PagedItemLambda implements Function2 {
  public final ButtonIconModel $item;

  public final t0.p_2 $offsetA;

  public final long $offsetB;

  public final long $offsetC;

  public final long $offsetD;

  public final long $index;

  public final int $count;

  public final int $width;

  public final int $height;

  public final app.di7.M_2 $colors;

  public final Object[] $shape;

  public final int $$changed;

  public final int $$default;

  public PagedItemLambda(ButtonIconModel item, t0.p_2 theme, long offsetA, long offsetB, long offsetC, long offsetD, int index, int count, int width, app.di7.M_2 colors, Object[] shape, int $changed, int $default) {  this.$item = item;
    // Each argument lands one field along from its name: theme goes to $offsetA, offsetA to
    // $offsetB and so on, with offsetD in $index, index in $count and width in $height.
    this.$offsetA = theme;
    this.$offsetB = offsetA;
    this.$offsetC = offsetB;
    this.$offsetD = offsetC;
    this.$index = offsetD;
    this.$count = index;
    this.$width = count;
    this.$height = width;
    this.$colors = colors;
    this.$shape = shape;
    this.$$changed = $changed;
    this.$$default = $default;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {

    h0.o_2 $composer = (h0.o_2) p1;
    ((Number) p2).intValue();
    int $dirty = h0.A_2.F(this.$$changed | 1);
    // Fields are passed in declaration order, so LabeledText receives the constructor's arguments
    // in their original order.
    CommonUtils.LabeledText($item,$offsetA,$offsetB,$offsetC,$offsetD,$index,$count,$width,$height,$colors,$shape,$composer,$dirty,this.$$default);
    return Unit.INSTANCE;
  }
}
