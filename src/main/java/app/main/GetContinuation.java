/*
 * Suspension frame for VoiceRecordManager.submitVoiceItem. invokeSuspend stores the resumed value,
 * sets the sign bit of label while keeping its lower bits, and re-enters submitVoiceItem with null
 * and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class GetContinuation extends c_2 {
    public Object result;
    public int label;
    public final VoiceRecordManager this$0;

    public GetContinuation(VoiceRecordManager voiceRecordManager, c_2 continuation) {
        super(continuation);
        this.this$0 = voiceRecordManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object submittedVoiceItem;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        submittedVoiceItem = this.this$0.submitVoiceItem(null, this);
        // The suspension marker is returned unchanged; a finished item is wrapped in u_2.
        if (submittedVoiceItem == a_2.COROUTINE_SUSPENDED) {
            return submittedVoiceItem;
        }
        return new u_2(submittedVoiceItem);
    }
}
