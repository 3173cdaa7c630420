/*
 * Holds resume state for VoiceRepositoryImpl.syncVoices; resuming stores the incoming value, flags
 * label and calls syncVoices again with this object.
 */
package app.repository;

import java.util.Iterator;
import java.util.List;

import org.bridera.beltara.models.voice.VoiceItem;

public final class VoiceListContinuation extends aa.c_2 {
    /**
     * This field, iterator and voiceItem are not read or written by this class.
     */
    public List voices;
    public Iterator iterator;
    public VoiceItem voiceItem;
    public Object result;
    public int label;
    public final VoiceRepositoryImpl owner;

    public VoiceListContinuation(VoiceRepositoryImpl voiceRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The argument is null and the result is returned unwrapped, marker included.
        return this.owner.syncVoices(null, this);
    }
}
