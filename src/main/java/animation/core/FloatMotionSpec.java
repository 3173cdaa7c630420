/*
 * Float motion contract: duration, value and velocity at a play time, each from start, target and
 * start velocity. Its method a wraps the spec in H4.h_2 and does not use the converter.
 */
package animation.core;

import animation.core.C0_2;
import animation.core.l;

public interface FloatMotionSpec extends l {
    /**
     * The default end value is the value sampled at the computed duration.
     */
    default float endValue(float initialValue, float targetValue, float initialVelocity) {
        return valueFromNanos(durationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    @Override
    default VectorAnimationSpec a(C0_2 converter) {
        return new H4.h_2(this);
    }

    long durationNanos(float initialValue, float targetValue, float initialVelocity);

    float valueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float velocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);
}
