/*
 * Builds ordinal-to-case tables at class load for switches over RecordMode and RecordFile.Source
 * and publishes them in two static fields. The RecordMode table maps slots 0 and 1 to 1 and 2. The
 * Source table looks up each constant's actual ordinal, so RECORD, FILES and UNKNOWN get 1, 2 and
 * 3 wherever they sit in the enum.
 */
package app.recording2;

import app.audiorecord.ui.ItemStatus;
import app.create.CreateMode;

import org.bridera.beltara.models.audiorecord.RecordFile;

public abstract class ViewStateSwitchMap {
    public static final int[] $SwitchMap$app$recording2$RecordMode;
    public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$RecordFile$Source;

    static {
        int[] modeMap = new int[RecordMode.values().length];
        try {
            // These are fixed slots: RecordMode's first constant maps to 1 and its second to 2,
            // whatever their names.
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RecordMode mode = RecordMode.VOICE;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] directionMap = new int[Direction.values().length];
        try {
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Direction direction = Direction.PREV;
            directionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] statusMap = new int[ItemStatus.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemStatus status = ItemStatus.PLAYING;
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The table is published after its entries are filled, and class initialization makes it
        // visible to any reader.
        $SwitchMap$app$recording2$RecordMode = modeMap;
        int[] sourceMap = new int[RecordFile.Source.values().length];
        try {
            // These stores index by ordinal(), so reordering Source constants keeps the mapping
            // correct. A removed constant raises NoSuchFieldError, which is caught and leaves that
            // slot at 0.
            sourceMap[RecordFile.Source.RECORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[RecordFile.Source.FILES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[RecordFile.Source.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$audiorecord$RecordFile$Source = sourceMap;
        int[] createModeMap = new int[CreateMode.values().length];
        try {
            createModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CreateMode createMode = CreateMode.VOICE;
            createModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
