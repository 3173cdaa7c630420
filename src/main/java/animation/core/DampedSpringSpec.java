/*
 * Models a damped spring for one float. The constructor fills a solver with the target, the
 * natural frequency (square root of stiffness) and the damping ratio. durationNanos estimates
 * settling time: the time for the scaled motion to come within one unit of the target. It picks
 * the over, under or critically damped case from the roots of r² + c·r + k = 0 and refines most
 * estimates with Newton's method. valueFromNanos and velocityFromNanos write the target into the
 * shared solver and unpack the two halves of the long it returns.
 */
package animation.core;

import animation.core.P_2;
import animation.core.f0_2;

public final class DampedSpringSpec implements FloatMotionSpec {
    public final float scale;
    public final f0_2 solver;

    /**
     * The solver starts at target 1, natural frequency √50 and damping ratio 1 before the
     * arguments overwrite the last two; a negative damping ratio is passed to P_2.a with a
     * message.
     */
    public DampedSpringSpec(float dampingRatio, float stiffness, float scale) {
        this.scale = scale;
        f0_2 solverState = new f0_2();
        solverState.a = 1.0f;
        solverState.b = Math.sqrt(50.0);
        solverState.c = 1.0f;
        if (dampingRatio < 0.0f) {
            P_2.a("Damping ratio must be non-negative");
        }
        solverState.c = dampingRatio;
        if (((float) (solverState.b * solverState.b)) <= 0.0f) {
            P_2.a("Spring stiffness constant must be positive.");
        }
        // Stores the natural frequency as the square root of stiffness, e.g. stiffness 400 gives
        // 20; durationNanos squares it back.
        solverState.b = Math.sqrt(stiffness);
        this.solver = solverState;
    }

    @Override
    public final long durationNanos(float initialValue, float targetValue, float initialVelocity) {
        f0_2 solverState = this.solver;
        double naturalFreq = solverState.b;
        float stiffness = (float) (naturalFreq * naturalFreq);
        float dampingRatio = solverState.c;
        float scale = this.scale;
        // Dividing by scale makes the fixed settling threshold of one unit relative to scale:
        // going from 100 to 0 with scale 0.5 gives displacement 200.
        float displacement = (initialValue - targetValue) / scale;
        float velocity = initialVelocity / scale;
        long durationMillis;
        if (dampingRatio == 0.0f) {
            // An undamped spring never settles
            durationMillis = 9223372036854L;
        } else {
            double springStiffness = stiffness;
            double damping = dampingRatio;
            double v0 = velocity;
            double x0 = displacement;
            double delta = 1.0f;
            // c = 2ζ√k, and the next line takes the discriminant c² − 4k; for ζ = 1 and k = 400, c
            // is 40 and the discriminant is 0, the critical case.
            double dampingCoefficient = damping * 2.0 * Math.sqrt(springStiffness);
            double discriminant = dampingCoefficient * dampingCoefficient - springStiffness * 4.0;
            double realPart;
            if (discriminant < 0.0) {
                realPart = 0.0;
            } else {
                realPart = Math.sqrt(discriminant);
            }
            // A negative discriminant means complex roots: the real part is then −c/2 and the
            // imaginary part √|disc|/2, which only the underdamped branch uses.
            double imaginaryPart = discriminant < 0.0 ? Math.sqrt(Math.abs(discriminant)) : 0.0;
            double negCoefficient = -dampingCoefficient;
            double r1 = (negCoefficient + realPart) * 0.5;
            double r1Imaginary = imaginaryPart * 0.5;
            double r2 = (negCoefficient - realPart) * 0.5;
            // At rest on the target the spring is already settled, so the duration is 0.
            if (x0 == 0.0 && v0 == 0.0) {
                durationMillis = 0L;
            } else {
                // Mirror the motion so that the displacement is positive
                if (x0 < 0.0) {
                    v0 = -v0;
                }
                double absX0 = Math.abs(x0);
                // Starts at the largest double so each Newton loop runs at least once.
                double lastStep = Double.MAX_VALUE;
                double t;
                if (damping > 1.0) {
                    // Overdamped
                    double rootDiff = r1 - r2;
                    double c2 = (r1 * absX0 - v0) / rootDiff;
                    double c1 = absX0 - c2;
                    // Time for each term of x(t) = c1·e^{r1 t} + c2·e^{r2 t} to shrink to one
                    // unit; the finite one, or the later of two finite ones, becomes the first
                    // guess.
                    t = Math.log(Math.abs(delta / c1)) / r1;
                    double t2 = Math.log(Math.abs(delta / c2)) / r2;
                    // Bit test: true when the value is finite
                    if ((Double.doubleToRawLongBits(t) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(t2) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            t = Math.max(t, t2);
                        }
                    } else {
                        t = t2;
                    }
                    double c1r1 = c1 * r1;
                    // Time at which the derivative c1·r1·e^{r1 t} + c2·r2·e^{r2 t} is zero, the
                    // extremum of x(t); NaN or a non-positive time means no extremum lies ahead.
                    double tInflection = Math.log(c1r1 / (-c2 * r2)) / (r2 - r1);
                    if (!Double.isNaN(tInflection) && !(tInflection <= 0.0)) {
                        if (tInflection > 0.0) {
                            double c1Term = Math.exp(r1 * tInflection) * c1;
                            // Newton solves x(t) + delta = 0; if the curve at its extremum stays
                            // above −1 it never leaves the band on that side, so delta is flipped
                            // to search for x = +1 instead.
                            if (-(Math.exp(tInflection * r2) * c2 + c1Term) < delta) {
                                if (c2 > 0.0 && c1 < 0.0) {
                                    t = 0.0;
                                }
                                delta = -delta;
                            } else {
                                // Starts from the inflection point, where the second derivative is
                                // zero, so Newton begins past the extremum.
                                t = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                            }
                        } else {
                            t = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                        }
                    } else {
                        delta = -delta;
                    }
                    double c1Slope = Math.exp(r1 * t) * c1r1;
                    double c2r2 = c2 * r2;
                    // Newton is skipped when the slope at t is below 0.0001, since each step
                    // divides by that slope.
                    if (!(Math.abs(Math.exp(r2 * t) * c2r2 + c1Slope) < 0.0001)) {
                        // Refine the estimate with Newton's method
                        int i = 0;
                        // Up to 100 iterations, stopping once a step moves t by 0.001 s or less.
                        while (lastStep > 0.001 && i < 100) {
                            i++;
                            double r1t = r1 * t;
                            double c1Value = Math.exp(r1t) * c1;
                            double r2t = r2 * t;
                            double value = Math.exp(r2t) * c2 + c1Value + delta;
                            double c1Derivative = Math.exp(r1t) * c1r1;
                            double next = t - value / (Math.exp(r2t) * c2r2 + c1Derivative);
                            lastStep = Math.abs(t - next);
                            t = next;
                        }
                    }
                } else if (damping < 1.0) {
                    // Underdamped: time until the envelope falls below the threshold
                    double sinCoefficient = (v0 - r1 * absX0) / r1Imaginary;
                    // Sets the envelope √(B² + x0²)·e^{r1 t} equal to one unit; for ζ = 0.5, k =
                    // 400, x0 = 100, v0 = 0: r1 = −10, imaginary part ≈ 17.32, B ≈ 57.7, amplitude
                    // ≈ 115.5, t ≈ 0.475 s.
                    t = Math.log(delta / Math.sqrt(sinCoefficient * sinCoefficient + absX0 * absX0)) / r1;
                } else {
                    // Critically damped
                    double r1x0 = r1 * absX0;
                    // Motion here is x(t) = (x0 + c2·t)·e^{r1 t}, with c2 = v0 − r1·x0.
                    double c2 = v0 - r1x0;
                    t = Math.log(Math.abs(delta / absX0)) / r1;
                    double guess;
                    double logDelta = guess = Math.log(Math.abs(delta / c2));
                    // Six fixed-point steps of g = ln|1/c2| − ln|g/r1|, with g standing for r1·t,
                    // estimate when the c2·t·e^{r1 t} term reaches one unit.
                    for (int i = 0; i < 6; i++) {
                        guess = logDelta - Math.log(Math.abs(guess / r1));
                    }
                    double t2 = guess / r1;
                    // Bit test: true when the value is finite
                    if ((Double.doubleToRawLongBits(t) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(t2) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            t = Math.max(t, t2);
                        }
                    } else {
                        t = t2;
                    }
                    // Extremum time, where the derivative e^{r1 t}(c2 + r1(x0 + c2·t)) is zero;
                    // for k = 400, ζ = 1, x0 = 100, v0 = 0, c2 is 2000 and this time is 0, so
                    // delta flips.
                    double tInflection = -(r1x0 + c2) / (r1 * c2);
                    double r1tInflection = r1 * tInflection;
                    double x0Term = Math.exp(r1tInflection) * absX0;
                    double valueAtInflection = Math.exp(r1tInflection) * (c2 * tInflection) + x0Term;
                    if (!Double.isNaN(tInflection) && !(tInflection <= 0.0)) {
                        if (tInflection > 0.0 && -valueAtInflection < delta) {
                            delta = -delta;
                            t = c2 < 0.0 && absX0 > 0.0 ? 0.0 : t;
                        } else {
                            // Inflection time −2/r1 − x0/c2, where the second derivative is zero,
                            // used as the Newton start.
                            t = -(2.0 / r1) - absX0 / c2;
                        }
                    } else {
                        delta = -delta;
                    }
                    // Refine the estimate with Newton's method
                    int i = 0;
                    while (lastStep > 0.001 && i < 100) {
                        i++;
                        double r1t = r1 * t;
                        double next = t
                                - (Math.exp(r1t) * (c2 * t + absX0) + delta) / (Math.exp(r1t) * ((1 + r1t) * c2 + r1x0));
                        lastStep = Math.abs(t - next);
                        t = next;
                    }
                }
                // Seconds are truncated to milliseconds, e.g. 0.475 s gives 475 and then
                // 475,000,000 ns on return.
                durationMillis = (long) (t * 1000.0);
            }
        }
        // 9223372036854 ms times 1,000,000 stays below Long.MAX_VALUE, so the undamped case does
        // not overflow here.
        return durationMillis * 1000000L;
    }

    @Override
    public final float endValue(float initialValue, float targetValue, float initialVelocity) {
        // Returns 0 for any arguments instead of sampling at durationNanos as the interface
        // default does.
        return 0.0f;
    }

    @Override
    public final float valueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Play time is truncated to whole milliseconds before solving.
        long playTimeMillis = playTimeNanos / 1000000;
        f0_2 solverState = this.solver;
        // The solver is shared by every call on this spec, so the target is written into it before
        // each solve.
        solverState.a = targetValue;
        // The solver packs two floats into one long; the low 32 bits hold the value.
        return Float.intBitsToFloat((int) (solverState.a(initialValue, initialVelocity, playTimeMillis) & 4294967295L));
    }

    @Override
    public final float velocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000;
        f0_2 solverState = this.solver;
        solverState.a = targetValue;
        // The high 32 bits of the same packed result hold the velocity.
        return Float.intBitsToFloat((int) (solverState.a(initialValue, initialVelocity, playTimeMillis) >> 32));
    }
}
