/*
 * Callback that writes a playback status into the view model's pendingFileState. Kind 0 writes
 * ItemStatus.PLAYING and any other kind writes ItemStatus.STOPPED, each into a copy of the current
 * AudioRecordItemUi made by AudioRecordItemUi.copy. Both branches repeat until
 * pendingFileState.i(old, new) returns true, and each invoke returns Unit.
 */
package app.recording2;

import app.audiorecord.ui.AudioRecordItemUi;
import app.audiorecord.ui.ItemStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackStateAction implements Function0 {
    public final RecordCreateViewModel owner;
    public final int kind;

    public PlaybackStateAction(final RecordCreateViewModel owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final Fb.z0_2 pendingFileState = owner.pendingFileState;
                Fb.z0_2 mutableStateFlow2;
                Object value;
                AudioRecordItemUi audioRecordItemEntity;
                // Each pass rereads the state, so if i returns false the update is rebuilt from
                // the newer value rather than a stale one.
                do {
                    mutableStateFlow2 = pendingFileState;
                    value = mutableStateFlow2.getValue();
                    final AudioRecordItemUi audioRecordItemUi = (AudioRecordItemUi) value;
                    audioRecordItemEntity = null;
                    // If the state holds null, the new value is also null, so the loop calls
                    // i(null, null) and no item is created.
                    if (audioRecordItemUi != null) {
                        audioRecordItemEntity = AudioRecordItemUi.copy(audioRecordItemUi, null, ItemStatus.PLAYING, 495);
                    }
                } while (!mutableStateFlow2.i(value, (Object)audioRecordItemEntity));
                break;
            default:
                // This is the same loop as kind 0 but writes STOPPED. Any kind other than 0, for
                // example 1, lands here.
                final Fb.z0_2 pendingFileState2 = owner.pendingFileState;
                Fb.z0_2 mutableStateFlow22;
                Object value2;
                AudioRecordItemUi audioRecordItemEntity2;
                do {
                    mutableStateFlow22 = pendingFileState2;
                    value2 = mutableStateFlow22.getValue();
                    final AudioRecordItemUi audioRecordItemUi2 = (AudioRecordItemUi) value2;
                    audioRecordItemEntity2 = null;
                    if (audioRecordItemUi2 != null) {
                        audioRecordItemEntity2 = AudioRecordItemUi.copy(audioRecordItemUi2, null, ItemStatus.STOPPED, 495);
                    }
                } while (!mutableStateFlow22.i(value2, (Object)audioRecordItemEntity2));
                break;
        }
        return Unit.INSTANCE;
    }
}
