package app.recording;

import app.mediasession.PendingUpdateListener;
import app.mediasession.RecordMode;

import java.util.concurrent.Future;

public final class PlayerWrapper
{

    // The player, or null while it is still connecting or failed to connect.
    public final RecordMode currentResult()
    {
        Future friendFuture = future;
        // Checking isDone first keeps get() from blocking the caller.
        if (!friendFuture.isDone())
            return null;
        RecordMode result = null;
        try
        {
            result = (RecordMode)friendFuture.get();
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
        final RecordMode mc = currentResult();
        if (mc != null)
        {
            mc.seekToIndex(value);
            mc.setPlayWhenReady(true);
            mc.prepare();
        }
    }


    public StateHolder listener;
    public PendingUpdateListener future;

}
