/*
 * Suspension frame for VoiceRecordManager.updateVoiceItem, with an Object slot and a String slot.
 * invokeSuspend stores the resumed value, sets the sign bit of label while keeping its lower bits,
 * and re-enters updateVoiceItem with two nulls and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class UpdateVoiceItemContinuation extends c_2 {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final VoiceRecordManager this$0;

    public UpdateVoiceItemContinuation(VoiceRecordManager voiceRecordManager, c_2 continuation) {
        super(continuation);
        this.this$0 = voiceRecordManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object updatedVoiceItem;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        updatedVoiceItem = this.this$0.updateVoiceItem(null, null, this);
        // If the call suspended, the marker goes back as is; otherwise the updated item is wrapped
        // in u_2.
        if (updatedVoiceItem == a_2.COROUTINE_SUSPENDED) {
            return updatedVoiceItem;
        }
        return new u_2(updatedVoiceItem);
    }
}
