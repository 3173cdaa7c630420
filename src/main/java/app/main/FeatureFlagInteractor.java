package app.main;

/**
 * Declares no members; it is a type with no obligations.
 */
public interface FeatureFlagInteractor {
}
