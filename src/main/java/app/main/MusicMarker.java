package app.main;

/**
 * Has no methods and serves only as a common type for the classes that implement it.
 */
public interface MusicMarker {
}
