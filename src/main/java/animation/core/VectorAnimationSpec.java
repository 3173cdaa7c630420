/*
 * Contract for specs over r_2 vectors: duration, value and velocity at a play time, and whether
 * the animation never ends.
 */
package animation.core;

import animation.core.r_2;

public interface VectorAnimationSpec {
    /**
     * The target defaults to the value sampled at the computed duration.
     */
    default r_2 getTargetValue(r_2 initialValue, r_2 targetValue, r_2 initialVelocity) {
        return getValueFromNanos(getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    long getDurationNanos(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 getValueFromNanos(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 getVelocityFromNanos(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    boolean isInfinite();
}
