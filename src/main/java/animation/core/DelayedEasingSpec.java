/*
 * Eases a float from start to target over a fixed duration after a fixed delay. Play time is
 * shifted by the delay, clamped to [0, duration] and mapped to an eased fraction that blends the
 * two values. Velocity comes from a one-millisecond difference of valueFromNanos.
 */
package animation.core;

import animation.core.x_2;

public final class DelayedEasingSpec implements FloatMotionSpec {
    public final int durationMillis;
    public final x_2 easing;
    public final long delayNanos;
    public final long durationNanos;

    public DelayedEasingSpec(int durationMillis, int delayMillis, x_2 easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
        // The int milliseconds are widened to long before scaling, e.g. 300 ms gives 300,000,000
        // ns.
        this.durationNanos = durationMillis * 1000000L;
        this.delayNanos = delayMillis * 1000000L;
    }

    @Override
    public final long durationNanos(float initialValue, float targetValue, float initialVelocity) {
        return this.delayNanos + this.durationNanos;
    }

    @Override
    public final float velocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTime = playTimeNanos - this.delayNanos;
        if (playTime < 0) {
            playTime = 0;
        }
        long duration = this.durationNanos;
        if (playTime > duration) {
            playTime = duration;
        }
        // At the very start there is no earlier sample to difference against, so the given initial
        // velocity is returned.
        if (playTime == 0) {
            return initialVelocity;
        }
        // Difference over the last millisecond, scaled to one second
        float previous = valueFromNanos(playTime - 1000000L, initialValue, targetValue, initialVelocity);
        return (valueFromNanos(playTime, initialValue, targetValue, initialVelocity) - previous) * 1000.0f;
    }

    @Override
    public final float valueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTime = playTimeNanos - this.delayNanos;
        if (playTime < 0) {
            playTime = 0;
        }
        long duration = this.durationNanos;
        if (playTime > duration) {
            playTime = duration;
        }
        // A zero duration jumps straight to fraction 1, avoiding 0/0; e.g. a 300 ms duration, 100
        // ms delay and 250 ms play time give 150 ms and fraction 0.5.
        float fraction = this.durationMillis == 0 ? 1.0f : ((float) playTime) / ((float) duration);
        float eased = this.easing.b(fraction);
        // Linear blend, e.g. an eased fraction of 0.5 between 0 and 10 gives 5.
        return (initialValue * (1.0f - eased)) + (targetValue * eased);
    }
}
