/*
 * Marker interface without members; it only gives implementers a shared type.
 */
package app.main;

public interface MusicSource {
}
