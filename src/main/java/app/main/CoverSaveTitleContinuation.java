package app.main;

/**
 * Holds the resume state for MusicShareHelper.getMusicUrlFromRemote. It stores the result and sets
 * label's top bit, then calls back into that method with itself as continuation.
 */
public final class CoverSaveTitleContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MusicShareHelper owner;

    public CoverSaveTitleContinuation(MusicShareHelper musicShareHelper, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = musicShareHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object musicUrlFromRemote = MusicShareHelper.getMusicUrlFromRemote(this.owner, null, this);
        // A suspended marker is passed through, and any finished value is wrapped in a new T9.u_2.
        return musicUrlFromRemote == Z9.a_2.COROUTINE_SUSPENDED ? musicUrlFromRemote : new T9.u_2(musicUrlFromRemote);
    }
}
