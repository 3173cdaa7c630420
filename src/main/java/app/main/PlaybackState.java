/*
 * An empty interface: implementing it adds nothing but the type.
 */
package app.main;

public interface PlaybackState {
}
