package app.main;

/**
 * Declares no methods; it serves only as a shared type for implementers.
 */
public interface AudioQualityState {
}
