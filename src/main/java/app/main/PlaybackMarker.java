package app.main;

/**
 * Empty interface; implementing it requires no methods.
 */
public interface PlaybackMarker {
}
