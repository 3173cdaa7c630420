/*
 * Holds the resume state for MusicShareHelper.fetchShareFile, which it re-enters with itself as
 * the continuation once a result arrives.
 */
package app.main;

public final class CoverLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MusicShareHelper owner;

    public CoverLoadContinuation(MusicShareHelper musicShareHelper, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = musicShareHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and keeps the lower bits, so a label
        // of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object fetchShareFile = MusicShareHelper.fetchShareFile(this.owner, null, this);
        // A suspended marker passes back unchanged, and any other result is wrapped in a new
        // T9.u_2.
        return fetchShareFile == Z9.a_2.COROUTINE_SUSPENDED ? fetchShareFile : new T9.u_2(fetchShareFile);
    }
}
