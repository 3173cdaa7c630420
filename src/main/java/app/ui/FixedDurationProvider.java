/*
 * a() returns the duration fixed at construction; both branches of the switch on kind return the
 * same value.
 */
package app.ui;

public final class FixedDurationProvider implements A0.v_2 {
  public final int kind;

  public final long $duration;

  public FixedDurationProvider(int kind, long $duration) {  this.kind = kind;
    this.$duration = $duration;
  }

  @Override
  public final long a() {
    switch (kind) {
      case 0:
        return $duration;
      default:
        return $duration;
    }
  }
}
