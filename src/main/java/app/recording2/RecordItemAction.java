/*
 * Function0 that hands a new DelayedAudioRecordAction for one AudioRecordItem to Cb.J_2.A,
 * together with the view model's viewModelScope, null and 3. invoke then returns Unit.INSTANCE.
 */
package app.recording2;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.bridera.beltara.models.audiorecord.AudioRecordItem;

public final class RecordItemAction implements Function0 {
    public final AudioRecordItem item;
    public final RecordCreateViewModel owner;
    public final int kind;

    public RecordItemAction(final RecordCreateViewModel owner, final AudioRecordItem item, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        final AudioRecordItem item = this.item;
        final RecordCreateViewModel owner = this.owner;
        switch (this.kind) {
            case 0:
                final List mimeTypes = RecordCreateViewModel.SUPPORTED_MIME_TYPES;
                owner.getClass();
                // A new DelayedAudioRecordAction is built on each invoke, so repeated calls never
                // share one instance. The item passed is the one fixed at construction.
                Cb.J_2.A(ViewModelKt.getViewModelScope(owner), null, new DelayedAudioRecordAction(owner, item, null), 3);
                break;
            default:
                final List supportedMimeTypes = RecordCreateViewModel.SUPPORTED_MIME_TYPES;
                owner.getClass();
                Cb.J_2.A(ViewModelKt.getViewModelScope(owner), null, new DelayedAudioRecordAction(owner, item, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
