/*
 * Calls Notifier.playerScreen with the player state, sizes, offsets and widths captured at
 * construction and the composer handed to invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.player.Notifier;

public final class PlayerScreenLambda implements Function2 {
  public final t0.p_2 $playerState;

  public final int $cornerRadius;

  public final int $elevation;

  public final long $startOffset;

  public final long $endOffset;

  public final float $startWidth;

  public final float $endWidth;

  public PlayerScreenLambda(t0.p_2 playerState, int cornerRadius, int elevation, long startOffset, long endOffset, float startWidth, float endWidth, int $changed) {  this.$playerState = playerState;
    this.$cornerRadius = cornerRadius;
    this.$elevation = elevation;
    this.$startOffset = startOffset;
    this.$endOffset = endOffset;
    this.$startWidth = startWidth;
    this.$endWidth = endWidth;
  }

  @Override
  public final Object invoke(final Object composer, final Object p2) {

    // The first argument must be of type h0.o_2, or the cast throws ClassCastException.
    h0.o_2 $composer = (h0.o_2) composer;
    ((Number) p2).intValue();
    // The flags come from the fixed value 7 run through h0.A_2.F. They are the same for every
    // instance, whatever was passed at construction.
    int $dirty = h0.A_2.F(7);
    Notifier.playerScreen(this.$playerState,$cornerRadius,$elevation,$startOffset,$endOffset,$startWidth,$endWidth,$composer,$dirty);
    return Unit.INSTANCE;
  }
}
