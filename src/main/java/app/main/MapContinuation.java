/*
 * Keeps the suspended state of FeatureFlagRepositoryImpl.syncFeatureFlags, with a Map saved across
 * the suspension.
 */
package app.main;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {

    public final FeatureFlagRepositoryImpl repository;

    public Object result;

    public int label;

    public Map map;

    public MapContinuation(FeatureFlagRepositoryImpl featureFlagRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = featureFlagRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so syncFeatureFlags continues with
        // this object and its saved map.
        this.label |= Integer.MIN_VALUE;
        return FeatureFlagRepositoryImpl.syncFeatureFlags(this.repository, null, this);
    }
}
