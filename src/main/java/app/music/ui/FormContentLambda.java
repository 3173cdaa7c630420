/*
 * Captures the ten values GenaratePage.CreateContent needs (four MutableState2 states, an int,
 * three Function1 callbacks, a Function0 and an EditorState) and passes them in constructor order
 * when invoked with a Composer and an Integer. The extra errorResult int only feeds the flags, and
 * the call returns Unit.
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

public final class FormContentLambda implements Function2 {
    public final MutableState2 first;
    public final MutableState2 second;
    public final MutableState2 third;
    public final MutableState2 fourth;
    /**
     * Handed to CreateContent as an ordinary int argument, right after the four states.
     */
    public final int changed;
    public final Function1 onValue;
    public final Function1 onModeChange;
    public final Function0 onCreate;
    public final Function1 onSelect;
    public final EditorState state;
    /**
     * ORed with 1 before updateChangedFlags. For example, 6 becomes 7 and 7 stays 7.
     */
    public final int errorResult;

    public FormContentLambda(MutableState2 selectedMode, MutableState2 advancedExpanded,
                             MutableState2 customModelOptions, MutableState2 modelselect,
                             int modelInt, Function1 selectedMode1,
                             Function1 advanced, Function0 create, Function1 customModelId, EditorState title,
                             int model) {
        first = selectedMode;
        second = advancedExpanded;
        third = customModelOptions;
        fourth = modelselect;
        changed = modelInt;
        onValue = selectedMode1;
        onModeChange = advanced;
        onCreate = create;
        onSelect = customModelId;
        state = title;
        errorResult = model;
    }

    @Override
    public Object invoke(Object composer1, Object model) {
        var composer = (Composer) composer1;
        ((Integer) model).getClass();
        // The Integer argument is only cast and null-checked by getClass, and its value never
        // reaches CreateContent.
        int intId3 = ArgsBuilder.updateChangedFlags(errorResult | 1);
        GenaratePage.CreateContent(
                first,
                second,
                third,
                fourth,
                changed,
                onValue,
                onModeChange,
                onCreate,
                onSelect,
                state,
                composer,
                intId3);
        return Unit.INSTANCE;
    }
}
