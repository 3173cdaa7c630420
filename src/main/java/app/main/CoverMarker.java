package app.main;

/**
 * Has no methods and works only as a type tag for the classes that implement it.
 */
public interface CoverMarker {
}
