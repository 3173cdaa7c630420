/*
 * Holds a Modifier2, a ModelSelection and an enabled flag, and when invoked with a Composer and an
 * Integer it draws GenaratePage.GenderOption from them and returns Unit.
 */
package app.music.ui;

import app.pelririx.ModelSelection;

import runtime.ArgsBuilder;
import runtime.Composer;
import modifiers.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final Modifier2 onClick;
    public final ModelSelection selected;
    public final boolean enabled;

    public ButtonLambda(Modifier2 item, ModelSelection selected, boolean enabled, int intId) {
        onClick = item;
        this.selected = selected;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composer1, Object enabled) {
        var composer = (Composer) composer1;
        ((Integer) enabled).getClass();
        // The flags come from the fixed value 49, not from the Integer argument. That argument is
        // only cast, so anything other than an Integer fails with ClassCastException.
        int intId3 = ArgsBuilder.updateChangedFlags(49);
        GenaratePage.GenderOption(
                onClick,
                selected,
                this.enabled,
                composer,
                intId3);
        return Unit.INSTANCE;
    }
}
