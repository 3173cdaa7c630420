/*
 * Vector spec whose duration comes only from its own delay and duration in milliseconds, ignoring
 * the vectors passed.
 */
package animation.core;

import animation.core.H0_2;
import animation.core.r_2;

public interface DiscreteAnimationSpec extends H0_2 {
    @Override
    default long getDurationNanos(r_2 initialState, r_2 targetState, r_2 initialVelocityVector) {
        int delayMillis = getDelayMillis();
        // e.g. 300 + 100 ms gives 400,000,000 ns.
        return (getDurationMillis() + delayMillis) * 1000000L;
    }

    int getDelayMillis();

    int getDurationMillis();
}
