/*
 * ConnectionReadyListener that holds the MusicPlayer passed to its constructor and declares no
 * methods.
 */
package app.recording;

import app.functions.ConnectionReadyListener;

public final class StateHolder implements ConnectionReadyListener
{

    public final MusicPlayer state;

    public StateHolder(MusicPlayer cardGroup)
    {
        state = cardGroup;
    }
}
