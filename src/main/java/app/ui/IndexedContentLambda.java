/*
 * For each index, calls SliderComponents.INSTANCE.thumb with the index as text and the theme's
 * primary color while $showContent is true, unless the composer lets the work be skipped.
 */
package app.ui;

import kotlin.Unit;

import unnamed.SliderComponents;
import app.uikit.theme.Colors;
import app.uikit.theme.LocalColors;

public final class IndexedContentLambda implements ja.n_2 {
  public final boolean $showContent;

  public IndexedContentLambda(boolean $showContent) {  this.$showContent = $showContent;
  }

  @Override
  public final Object b(final Object p1, final Object p2, final Object p3) {

    int index = ((Number) p1).intValue();
    h0.o_2 $composer = (h0.o_2) p2;
    int $changed = ((Number) p3).intValue();
    // With $changed 0, the bits in 6 are clear, so the composer's d(index) decides whether 4 or 2
    // is added.
    if (($changed & 6) == 0) {
      $changed = $changed | (((h0.t_2) $composer).d(index) ? 4 : 2);
    }
    // With $changed 18, (18 & 19) == 18, so D() is consulted. If it returns true, U() runs and
    // nothing is drawn.
    if (($changed & 19) != 18 || !((h0.t_2) $composer).D()) {
      if (this.$showContent) {
        SliderComponents.INSTANCE.thumb(String.valueOf(index), null, ((Colors) ((h0.t_2) $composer).j(LocalColors.local)).primaryColor(), 0.0F, null, null, $composer, 0x180000, 0x3A);
      }
    } else {
      ((h0.t_2) $composer).U();
    }
    return Unit.INSTANCE;
  }
}
