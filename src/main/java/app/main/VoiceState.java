/*
 * Marker interface with no members for implementers to supply.
 */
package app.main;

public interface VoiceState {
}
