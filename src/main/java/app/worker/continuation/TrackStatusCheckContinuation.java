/*
 * Keeps a suspended SetMusicTrackStatusCheckWorker.doWork call between steps, with completed and
 * trackId slots alongside the step counter and result. Resuming records the result, sets the sign
 * bit of state, and re-enters doWork with this object.
 */
package app.worker.continuation;

import aa.c_2;

import org.bridera.beltara.app.workers.music.SetMusicTrackStatusCheckWorker;

public final class TrackStatusCheckContinuation extends c_2 {
    public final SetMusicTrackStatusCheckWorker worker;
    public int state;
    public Object result;

    public TrackStatusCheckContinuation(SetMusicTrackStatusCheckWorker setMusicTrackStatusCheckWorker, c_2 completion) {
        super(completion);
        this.worker = setMusicTrackStatusCheckWorker;
    }

    public boolean completed;
    public String trackId;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return worker.doWork(this);
    }
}
