/*
 * Holds the suspended state of MusicDownloadWorker.doWork, including a trackId slot. On resumption
 * it stores the result, sets the sign bit of state without touching the saved step, and calls
 * doWork again with itself.
 */
package app.worker.continuation;

import aa.c_2;

import org.bridera.beltara.app.workers.music.MusicDownloadWorker;

public final class MusicDownloadContinuation extends c_2 {
    public final MusicDownloadWorker worker;
    public int state;
    public Object result;

    public MusicDownloadContinuation(MusicDownloadWorker musicDownloadWorker, c_2 completion) {
        super(completion);
        this.worker = musicDownloadWorker;
    }

    public String trackId;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return worker.doWork(this);
    }
}
