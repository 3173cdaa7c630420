package app.main;

/**
 * Holds the resume state for MusicShareHelper.getMusicUrlFromPreview. It stores the incoming
 * result and flags label, then re-enters that method with null and itself.
 */
public final class CoverSaveContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MusicShareHelper owner;

    public CoverSaveContinuation(MusicShareHelper musicShareHelper, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = musicShareHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object musicUrlFromPreview = MusicShareHelper.getMusicUrlFromPreview(this.owner, null, this);
        // Only a value other than COROUTINE_SUSPENDED is wrapped in T9.u_2, and the marker itself
        // is returned as is.
        return musicUrlFromPreview == Z9.a_2.COROUTINE_SUSPENDED ? musicUrlFromPreview : new T9.u_2(musicUrlFromPreview);
    }
}
