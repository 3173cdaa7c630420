/*
 * Holds the observable state behind one animated float: four float states (offset, target, speed,
 * alpha), an enabled flag, an animation spec supplied by the caller, a MutationLock, and a derived
 * value computed by a TaskInvoker that receives this holder. The constructor creates every state
 * object once and each field is final, so readers always see the same instances. The getters unbox
 * the current state values to primitives.
 */
package app.anim;

import app.coroutines.CoroutineScope;
import app.foundation.MutationLock;
import app.beltara.di.TaskInvoker;
import app.runtime.AnimatedFloat;
import app.runtime.ArgsBuilder;
import app.runtime.DerivedState;
import app.runtime.MutableState;
import app.runtime.MutableState2;

public final class AnimatedValueHolder {
    public final DerivedState animatedValue;
    public final MutableState2 animationSpec;
    public final MutationLock easing;
    public final MutableState2 enabledState;
    public final AnimatedFloat offsetState;
    public final CoroutineScope scope;
    public final AnimatedFloat speedState;
    public final AnimatedFloat alphaState  ;
    public final AnimatedFloat targetState;

    public AnimatedValueHolder(CoroutineScope scope, MutableState2 animationSpec, float alpha, float speed) {
        this.scope              = scope;
        this.animationSpec = animationSpec;
        this.animatedValue  = ArgsBuilder.derivedStateOf(new TaskInvoker(this, 23));
        this.enabledState = ArgsBuilder.mutableStateOf(Boolean.FALSE);
        this.offsetState = ArgsBuilder.mutableFloatStateOf(0.0f);
        this.targetState = ArgsBuilder.mutableFloatStateOf(0.0f);
        // Speed and alpha start at the constructor arguments; offset and target start at 0 and the
        // enabled flag at FALSE.
        this.speedState = ArgsBuilder.mutableFloatStateOf(speed);
        this.alphaState = ArgsBuilder.mutableFloatStateOf(alpha);
        this.easing = new MutationLock();

    }

    public final float getSpeed() {
        return this.speedState.getFloatValue();
    }

    public final boolean isEnabled() {
        return ((Boolean) ((MutableState) this.enabledState).getValue()).booleanValue();
    }

    public final float getAnimatedValue() {
        // The derived value is cast to Number, so its calculation must produce a numeric box or
        // this getter throws ClassCastException.
        return ((Number) this.animatedValue.getValue()).floatValue();
    }

}
