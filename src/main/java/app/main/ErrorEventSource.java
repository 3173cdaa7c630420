/*
 * Subtype of PlaybackEvent that declares no members, so its instances are PlaybackEvents.
 */
package app.main;

public interface ErrorEventSource extends PlaybackEvent {
}
