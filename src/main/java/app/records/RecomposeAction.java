/*
 * Two-argument callback that renders an item row again. It takes the composer from its first
 * argument. It passes the stored item, int, long and block, plus the last stored int, to
 * ItemRowKt.renderItemRow, together with flags computed from onClick.
 */
package app.records;

import app.audiorecord.ui.AudioRecordItemUi;

import app.runtime.ArgsBuilder;
import app.runtime.ComposeContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2
{

    public RecomposeAction(AudioRecordItemUi anchor, int textId, long textColor, Function2 block, int iconVector, int bright)
    {
        recordId = anchor;
        viewHolder = textId;
        recordHolder = textColor;
        index = block;
        onClick = iconVector;
        callback = bright;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        Function2 block = index;
        long recordId_1 = recordHolder;
        AudioRecordItemUi audiorecorditemui = recordId;
        int viewHolder_ = viewHolder;
        ComposeContext composer = (ComposeContext)obj;
        ((Integer)obj1).getClass();
        // Bit 0 is always set before updateFlags; for example onClick 4 becomes 5 and 5 stays 5.
        int recordId_2 = ArgsBuilder.updateFlags(onClick | 1);

        int callback_ = callback;

        ItemRowKt.renderItemRow(audiorecorditemui, viewHolder_, recordId_1, block, composer, recordId_2, callback_);
        return Unit.INSTANCE;
    }

    public final AudioRecordItemUi recordId;
    public final int viewHolder;
    public final long recordHolder;
    public final Function2 index;
    public final int onClick;
    public final int callback;
}
