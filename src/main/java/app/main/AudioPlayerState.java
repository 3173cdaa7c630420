package app.main;

/**
 * Declares no members, so it is usable only as a type.
 */
public interface AudioPlayerState {
}
