package app.main;

/**
 * Declares nothing; it acts purely as a type for implementers.
 */
public interface PlaybackController {
}
