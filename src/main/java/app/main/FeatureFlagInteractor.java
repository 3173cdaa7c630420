/*
 * Two boolean queries: one keyed by a FeatureFlagKeys value, one taking no argument.
 */
package app.main;

import org.bridera.beltara.models.featureflag.FeatureFlagKeys;

/**
 * Answers feature flag queries.
 */
public interface FeatureFlagInteractor {
    boolean isEnabled(FeatureFlagKeys key);

    boolean isCoverActive();
}
