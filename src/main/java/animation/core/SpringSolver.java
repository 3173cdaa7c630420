/*
 * Contract for a spring simulation: damping ratio, settling duration for a threshold, and queries
 * for value, velocity and interpolation.
 */
package animation.core;

public interface SpringSolver {
    float getDampingRatio();

    long getDurationNanos(float threshold);

    float getInterpolatedValue(float initialValue, float targetValue);

    float getValueAt(float initialValue, float initialVelocity, long playTimeNanos);

    float getVelocity(float initialValue, long playTimeNanos);
}
