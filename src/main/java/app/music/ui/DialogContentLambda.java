/*
 * Captures the arguments for GenaratePage.StyleSection and replays them when invoked with a
 * Composer and an Integer, returning Unit. The three MutableState2 values, the int changed, the
 * three Function1 callbacks, the Function0 and the EditorState are passed in constructor order.
 * Only errorResult feeds the flags.
 */
package app.music.ui;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;
import uistate.EditorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final MutableState2 first;
    public final MutableState2 second;
    public final MutableState2 third;
    /**
     * Passed to StyleSection as an ordinary int argument, not as flags.
     */
    public final int changed;
    public final Function1 onStylesSelect;
    public final Function1 onStyleInput;
    public final Function0 onConfirm;
    public final Function1 onChange;
    public final EditorState state;
    /**
     * The flags source: it is ORed with 1 before updateChangedFlags, so errorResult = 0 and
     * errorResult = 1 both send 1.
     */
    public final int errorResult;

    public DialogContentLambda(MutableState2 selectedStyles, MutableState2 styleInput,
                               MutableState2 addedStyles, int styles,
                               Function1 selectedStyles1, Function1 styleInput1,
                               Function0 addedStyles1, Function1 styles1,
                               EditorState selectedStyles2, int errorResult) {
        first = selectedStyles;
        second = styleInput;
        third = addedStyles;
        changed = styles;
        onStylesSelect = selectedStyles1;
        onStyleInput = styleInput1;
        onConfirm = addedStyles1;
        onChange = styles1;
        state = selectedStyles2;
        this.errorResult = errorResult;
    }

    @Override
    public Object invoke(Object composer1, Object styles) {
        var composer = (Composer) composer1;
        ((Integer) styles).getClass();
        int intId3 = ArgsBuilder.updateChangedFlags(errorResult | 1);
        GenaratePage.StyleSection(
                first,
                second,
                third,
                changed,
                onStylesSelect,
                onStyleInput,
                onConfirm,
                onChange,
                state,
                composer,
                intId3);
        return Unit.INSTANCE;
    }
}
