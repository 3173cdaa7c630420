/*
 * No-argument action that calls a two-argument callback with the boxed id of the held item and a
 * signal object chosen by kind. Kind 0 passes MediaSessionHolder.INSTANCE. Kinds 1 and 2 both pass
 * RecordSignal.INSTANCE. Every other kind passes DefaultRecordSignal.INSTANCE. The callback's own
 * return value is dropped and Unit is returned.
 */
package app.records;

import app.audiorecord.ui.AudioRecordItemUi;

import app.voice.jobs.DefaultRecordSignal;
import app.voice.jobs.MediaSessionHolder;
import app.voice.jobs.RecordSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.bridera.beltara.models.audiorecord.RecordId;

public final class RecordIdAction implements Function0
{

    public final Function2 callback;
    /**
     * Any value other than 0, 1 or 2, including negatives, takes the default branch.
     */
    public final int kind;

    public RecordIdAction(Function2 function1, AudioRecordItemUi audiorecorditemui, int i)
    {
        kind = i;
        callback = function1;
        recordHolder = audiorecorditemui;
    }

    // Passes the record's id with the signal that belongs to this action's kind.
    public final Object invoke()
    {
        Function2 function1 = callback;
        switch (kind) {
            case 0:
            {
                // The id is read from the held item when the action runs, not when it is built.
                RecordId id = RecordId.box_impl(recordHolder.recordId);
                MediaSessionHolder p = MediaSessionHolder.INSTANCE;
                function1.invoke(id, p);
                return Unit.INSTANCE;
            }
            case 1:
            {
                RecordId id = RecordId.box_impl(recordHolder.recordId);
                RecordSignal p = RecordSignal.INSTANCE;
                function1.invoke(id, p);
                return Unit.INSTANCE;
            }
            case 2:
            {
                RecordId id = RecordId.box_impl(recordHolder.recordId);
                RecordSignal p = RecordSignal.INSTANCE;
                function1.invoke(id, p);
                return Unit.INSTANCE;
            }
            default:
            {
                RecordId id = RecordId.box_impl(recordHolder.recordId);
                DefaultRecordSignal p = DefaultRecordSignal.INSTANCE;
                function1.invoke(id, p);
                return Unit.INSTANCE;
            }
        }
    }

    public final AudioRecordItemUi recordHolder;
}
