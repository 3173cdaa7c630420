/*
 * Captures a GenerationMode, a Modifier2, a Function1 and a boolean, and on invoke passes them to
 * GenaratePage.ModeOption in that order, returning Unit.
 */
package app.music.ui;

import app.pelririx.GenerationMode;

import runtime.ArgsBuilder;
import runtime.Composer;
import modifiers.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final GenerationMode mode;
    public final Modifier2 onClick;
    public final Function1 enabled;
    public final boolean modifier;

    public ToggleLambda(GenerationMode onClick, Modifier2 selected, Function1 modifier, boolean modeSelected, int modifier1) {
        mode = onClick;
        this.onClick = selected;
        enabled = modifier;
        this.modifier = modeSelected;
    }

    @Override
    public Object invoke(Object composer1, Object modeOrdinal) {
        var composer = (Composer) composer1;
        ((Integer) modeOrdinal).getClass();
        // Flags come from the constant 1. The Integer argument is only cast, so its value does not
        // reach ModeOption.
        int intId3 = ArgsBuilder.updateChangedFlags(1);
        GenaratePage.ModeOption(mode, onClick, enabled, modifier, composer, intId3);
        return Unit.INSTANCE;
    }
}
