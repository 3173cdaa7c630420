/*
 * Holds a Modifier2 and a kind, and when invoked with a Composer and an Integer it draws
 * GenaratePage.AudioPickerSheet for kind 0 or NavComponents.QuickStartContent for any other kind,
 * returning Unit.
 */
package app.music.ui;

import app.ui.main.NavComponents;

import runtime.ArgsBuilder;
import runtime.Composer;
import modifiers.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final int kind;
    public final Modifier2 onSelect;

    public StateLambda(Modifier2 selectedStyles, int model, int kind) {
        this.kind = kind;
        onSelect = selectedStyles;
    }

    @Override
    public Object invoke(Object composer1, Object model) {
        var composer = (Composer) composer1;
        ((Integer) model).getClass();
        // Both branches build flags from the constant 1, so no stored value affects them. The
        // onSelect field is the only argument passed besides the composer and flags.
        switch (kind) {
            case 0:
                int intId1 = ArgsBuilder.updateChangedFlags(1);
                GenaratePage.AudioPickerSheet(
                        onSelect,
                        composer,
                        intId1);
                return Unit.INSTANCE;
            default:
                int intId3 = ArgsBuilder.updateChangedFlags(1);
                NavComponents.QuickStartContent(
                        onSelect,
                        composer,
                        intId3);
                return Unit.INSTANCE;
        }
    }
}
