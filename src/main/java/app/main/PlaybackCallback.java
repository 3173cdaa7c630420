/*
 * A method-free interface that only tags the types implementing it.
 */
package app.main;

public interface PlaybackCallback {
}
