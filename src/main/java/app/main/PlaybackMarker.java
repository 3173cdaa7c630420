package app.main;

/**
 * The cover handling the generation manager is handed: a cover whose track is downloaded is
 * processed by its request id.
 */
public interface PlaybackMarker {
    void processCover(String requestId);
}
