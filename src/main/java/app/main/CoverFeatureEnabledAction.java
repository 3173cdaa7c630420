/*
 * Writes whether the cover feature is enabled as an analytics property. create makes a fresh
 * instance with the same owner and stores the unboxed Boolean, and invokeSuspend then sends that
 * flag under the key cover_feature_enabled.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoverFeatureEnabledAction extends aa.i_2 implements Function2 {
    public boolean enabled;
    public final AppDependencies owner;

    public CoverFeatureEnabledAction(AppDependencies appDependencies, Y9.a_2 continuation2) {
        super(2, continuation2);
        this.owner = appDependencies;
    }

    @Override
    public final Y9.a_2 create(Object obj, Y9.a_2 continuation2) {
        CoverFeatureEnabledAction coverFeatureEnabledAction = new CoverFeatureEnabledAction(this.owner, continuation2);
        // Unboxing throws NullPointerException on a null argument and ClassCastException on
        // anything that is not a Boolean.
        coverFeatureEnabledAction.enabled = ((Boolean) obj).booleanValue();
        return coverFeatureEnabledAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean enabledValue = (Boolean) obj;
        // invokeSuspend runs on the new instance that create returns, so the enabled field of this
        // object is not read here.
        return ((CoverFeatureEnabledAction) create(enabledValue, (Y9.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z9.a_2 suspended = Z9.a_2.COROUTINE_SUSPENDED;
        U7.A0_2.T(obj);
        // The flag is set on each run with no check against a previous value.
        this.owner.amplitude.setProperty("cover_feature_enabled", this.enabled);
        return Unit.a;
    }
}
