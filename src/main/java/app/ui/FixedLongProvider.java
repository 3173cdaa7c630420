/*
 * Supplies through a() the one long value given to its constructor.
 */
package app.ui;

public final class FixedLongProvider implements A0.v_2 {
  public final long $duration;

  public FixedLongProvider(long $duration) {  this.$duration = $duration;
  }

  @Override
  public final long a() {
    return $duration;
  }
}
