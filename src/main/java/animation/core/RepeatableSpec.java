/*
 * Describes an animation repeated in Reverse mode. The config supplies duration, delay and easing,
 * and delayMillis adds an extra offset. Method a builds a discrete spec from the config and wraps
 * it in a repeatable vector spec that carries the iteration length and the offset in nanoseconds.
 */
package animation.core;

import animation.core.B0_2;
import animation.core.C0_2;
import animation.core.Q_2;
import animation.core.l;
import animation.core.x_2;

public final class RepeatableSpec implements l {
    public final B0_2 config;
    public final long delayMillis;

    public RepeatableSpec(B0_2 config, long delayMillis) {
        Q_2 repeatMode = Q_2.Reverse;
        this.config = config;
        this.delayMillis = delayMillis;
    }

    @Override
    public final VectorAnimationSpec a(C0_2 converter) {
        B0_2 config = this.config;
        int delay = config.b;
        x_2 easing = config.c;
        int duration = config.a;
        // Arguments go in the order duration, delay, easing.
        DiscreteAnimationSpec animation = new O2.q_2(duration, delay, easing);
        Q_2 repeatMode = Q_2.Reverse;
        long delayMillis = this.delayMillis;
        Q_2 repeatMode2 = Q_2.Reverse;
        T2.x_2 repeatableVectorSpec = new T2.x_2(0);
        repeatableVectorSpec.c = animation;
        int animationDelay = animation.getDelayMillis();
        // One iteration lasts duration plus delay, e.g. 300 + 100 ms gives 400,000,000 ns.
        repeatableVectorSpec.a = (animation.getDurationMillis() + animationDelay) * 1000000L;
        // The extra offset in nanoseconds, e.g. 50 ms gives 50,000,000.
        repeatableVectorSpec.b = delayMillis * 1000000L;
        return repeatableVectorSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RepeatableSpec)) {
            return false;
        }
        RepeatableSpec repeatableSpec = (RepeatableSpec) obj;
        if (!repeatableSpec.config.equals(this.config)) {
            return false;
        }
        Q_2 repeatMode = Q_2.Reverse;
        long delayMillis = this.delayMillis;
        // Repeat mode is Reverse for every instance, so only config and delayMillis take part in
        // the comparison.
        return repeatableSpec.delayMillis == delayMillis;
    }

    @Override
    public final int hashCode() {
        int result = this.config.hashCode() * 31;
        // Mixes in the Reverse constant's hash, which is the same for every instance within one
        // run, so equal specs hash equally.
        int result2 = (Q_2.Reverse.hashCode() + result) * 31;
        return Long.hashCode(this.delayMillis) + result2;
    }
}
