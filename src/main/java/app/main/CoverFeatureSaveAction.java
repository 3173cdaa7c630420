/*
 * Writes the cover feature flag as an analytics property. create copies the owner into a fresh
 * instance and stores the unboxed Boolean, and invokeSuspend then sends it under the key
 * cover_feature.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoverFeatureSaveAction extends aa.i_2 implements Function2 {
    public boolean enabled;
    public final AppDependencies owner;

    public CoverFeatureSaveAction(AppDependencies appDependencies, Y9.a_2 continuation2) {
        super(2, continuation2);
        this.owner = appDependencies;
    }

    @Override
    public final Y9.a_2 create(Object obj, Y9.a_2 continuation2) {
        CoverFeatureSaveAction coverFeatureSaveAction = new CoverFeatureSaveAction(this.owner, continuation2);
        // A null or non-Boolean argument fails here, before anything is sent.
        coverFeatureSaveAction.enabled = ((Boolean) obj).booleanValue();
        return coverFeatureSaveAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean enabledValue = (Boolean) obj;
        // The work happens on the fresh instance from create, not on this one.
        return ((CoverFeatureSaveAction) create(enabledValue, (Y9.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z9.a_2 suspended = Z9.a_2.COROUTINE_SUSPENDED;
        U7.A0_2.T(obj);
        // The key differs from CoverFeatureEnabledAction's cover_feature_enabled, so the two flags
        // land in separate properties.
        this.owner.amplitude.setProperty("cover_feature", this.enabled);
        return Unit.a;
    }
}
