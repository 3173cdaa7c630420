/*
 * Collects lifecycle states for a RecordCreateViewModel and acts only on the state whose ordinal
 * is 3. For that state it stops playback through the AudioRecordController and, if the playback
 * job exists and is still active, calls onRecordPressed. Other states leave the view model
 * untouched, and each emit returns Unit without suspending.
 */
package app.recording2;

import androidx.lifecycle.Lifecycle;

import app.main.AudioRecordController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LifecycleStateCollector implements FlowCollector {
    public final RecordCreateViewModel owner;

    public LifecycleStateCollector(RecordCreateViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Lifecycle.State event = (Lifecycle.State) value;
        int ordinal = event.ordinal();
        RecordCreateViewModel owner = this.owner;
        // The ordinal 3 branch casts getAudioRecordInteractor() to AudioRecordController, so any
        // other type throws ClassCastException before playback is stopped.
        if (ordinal != 3) {
            if (ordinal == 4) {
                owner.getClass();
            }
        } else {
            ((AudioRecordController) owner.getAudioRecordInteractor()).stopPlayback();
            kotlinx.coroutines.Job job = owner.getPlaybackJob();
            if (job != null && job.isActive()) {
                owner.onRecordPressed();
            }
        }
        return Unit.INSTANCE;
    }
}
