/*
 * Pairs one animated float with its host: the start and target values, an observable state seeded
 * with the start value, and an animation object built from the repeat spec, a fixed converter and
 * both values. getValue reads the observable state, not the animation.
 */
package animation.core;

import h0.A_2;
import h0.Q0_2;
import h0.a1_2;
import h0.c0_2;
import animation.core.C0_2;
import animation.core.d_2;
import animation.core.n0_2;

public final class AnimatedValueState implements a1_2 {
    public n0_2 animation;
    public long clock;
    public boolean hasFinished;
    public final AnimationHost host;
    public Float initialValue;
    public boolean isRunning;
    public Float targetValue;
    public final c0_2 valueState;

    public AnimatedValueState(AnimationHost animationHost, Float initialValue, Float targetValue, RepeatableSpec repeatableSpec) {
        this.host = animationHost;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.valueState = A_2.y(initialValue);
        Float initial = this.initialValue;
        Float target = this.targetValue;
        C0_2 converter = d_2.i;
        // Built once here; nothing in this class rebuilds it when initialValue or targetValue are
        // reassigned later.
        this.animation = new n0_2(repeatableSpec, converter, initial, target, null);
    }

    @Override
    public final Object getValue() {
        return ((Q0_2) this.valueState).getValue();
    }
}
