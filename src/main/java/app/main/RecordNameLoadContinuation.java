package app.main;

import org.bridera.beltara.models.audiorecord.RecordName;

/**
 * Resume state for SingerManager.fetchAllMusicItems. It stores the result, flags label and
 * re-enters that method with itself.
 */
public final class RecordNameLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final SingerManager owner;

    public RecordNameLoadContinuation(SingerManager singerManager, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = singerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchAllMusicItems = this.owner.fetchAllMusicItems(this);
        // A finished result is cast to String and boxed into a RecordName, and any other type
        // throws ClassCastException.
        return fetchAllMusicItems == Z9.a_2.COROUTINE_SUSPENDED ? fetchAllMusicItems : RecordName.box_impl((String) fetchAllMusicItems);
    }
}
