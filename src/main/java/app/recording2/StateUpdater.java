/*
 * Function2 whose role is fixed by the constructor used. The two-argument constructor sets kind 0,
 * and invoke then renders VoiceScreen for the owner with the given Composer. The one-argument
 * constructor sets kind 1, and invoke then takes a List and a Long. It stores the Long divided by
 * 1000 into elapsedSeconds, then stores a new WaveformDataUi wrapping the list into dialogState.
 * Each invoke returns Unit.
 */
package app.recording2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdater implements Function2 {
    public final RecordCreateViewModel owner;
    public final int kind;

    public StateUpdater(final RecordCreateViewModel owner) {
        this.kind = 1;
        this.owner = owner;
    }

    // The int argument is ignored; this constructor always renders the screen.
    public StateUpdater(final RecordCreateViewModel owner, final int changed) {
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // The casts assume a Composer and an Integer; the Integer is unboxed and ignored.
            case 0:
                final Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                VoiceScreenKt.VoiceScreen(owner, composer, h0.A_2.F(1));
                break;
            default:
                // The division truncates toward zero: 2500 gives 2 and 999 gives 0. The int cast
                // keeps only the low 32 bits if the quotient is larger than Integer.MAX_VALUE.
                final long longValue = ((Long) obj2).longValue();
                final List list2 = (List) obj;
                final Fb.z0_2 elapsedSeconds = this.owner.elapsedSeconds;
                Fb.z0_2 mutableStateFlow2;
                Object value;
                Number openDetail;
                // The loop retries until i(old, new) returns true. The new value does not depend
                // on the old one, so extra passes happen only when i fails.
                do {
                    mutableStateFlow2 = elapsedSeconds;
                    final Object value2 = mutableStateFlow2.getValue();
                    openDetail = (Number) value2;
                    value = value2;
                    openDetail.intValue();
                } while (!mutableStateFlow2.i(value, (int) (longValue / 1000)));
                Fb.z0_2 mutableStateFlow22;
                // elapsedSeconds is updated first and dialogState second, as two separate steps.
                // dialogState gets a fresh WaveformDataUi even if the list is unchanged.
                do {
                    mutableStateFlow22 = this.owner.dialogState;
                    final Object value3 = mutableStateFlow22.getValue();
                    final WaveformDataUi waveformDataUi = (WaveformDataUi) value3;
                    value = value3;
                } while (!mutableStateFlow22.i(value, new WaveformDataUi((List)list2)));
                break;
        }
        return Unit.INSTANCE;
    }
}
