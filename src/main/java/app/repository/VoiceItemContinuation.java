/*
 * Keeps the resume state of VoiceRepositoryImpl.getVoice, re-enters it with a null argument and
 * itself, and returns a finished value boxed in kotlin.Result while the suspended marker passes
 * through.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.voice.VoiceItem;

public final class VoiceItemContinuation extends ContinuationImpl {
    /**
     * savedValue and voiceItem carry values across a suspension, since the re-entered call is
     * given null.
     */
    public Object savedValue;
    public VoiceItem voiceItem;
    public Object result;
    public int label;
    public final VoiceRepositoryImpl owner;

    public VoiceItemContinuation(VoiceRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object voice = this.owner.getVoice(null, this);
        return voice == CoroutineSingletons.COROUTINE_SUSPENDED ? voice : new Result(voice);
    }
}
