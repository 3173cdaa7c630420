package app.recording;

import androidx.media3.session.MediaController;

import java.util.concurrent.Future;

public final class PlayerWrapper
{

    // The player, or null while it is still connecting or failed to connect.
    public final MediaController currentResult()
    {
        Future friendFuture = future;
        // Checking isDone first keeps get() from blocking the caller.
        if (!friendFuture.isDone())
            return null;
        MediaController result = null;
        try
        {
            result = (MediaController)friendFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing until a player is connected. Otherwise it seeks and starts playback.
     */
    public final void setIndex(int value)
    {
        final MediaController mc = currentResult();
        if (mc != null)
        {
            mc.seekToDefaultPosition(value);
            mc.setPlayWhenReady(true);
            mc.prepare();
        }
    }


    // What MusicPlayer names controller: the connected player or null.
    public final MediaController getController()
    {
        return currentResult();
    }

    /**
     * Selects the item at the index without changing play-when-ready; nothing without a player.
     */
    public final void selectItem(int index)
    {
        final MediaController mc = currentResult();
        if (mc != null)
            mc.seekToDefaultPosition(index);
    }

    public StateHolder listener;
    public Future<MediaController> future;

}
