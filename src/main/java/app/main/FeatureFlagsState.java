package app.main;

/**
 * Has no members; FeatureFlags implements it without taking on any required methods.
 */
public interface FeatureFlagsState {
}
