/*
 * Makes the same call as EditorContentLambda, GenaratePage.AudioPickerContent, except that the
 * third argument comes from the stored targetResolver int instead of a fixed value. The two
 * MutableState2 values, two Function1 callbacks and the EditorState are passed in field order, and
 * the call returns Unit.
 */
package app.music.ui;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;
import uistate.EditorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentLambda implements Function2 {
    public final MutableState2 first;
    public final MutableState2 second;
    /**
     * Although it is set from the constructor parameter named modifier, this is the int passed
     * third to AudioPickerContent.
     */
    public final int targetResolver;
    public final Function1 onValue;
    public final Function1 onValue1;
    public final EditorState state;
    public final int changed;

    public ScaffoldContentLambda(MutableState2 targetTextState, MutableState2 errorMessage,
                                 int modifier, Function1 modifier1,
                                 Function1 intId4, EditorState errorResult, int errorId1) {
        this.first = targetTextState;
        this.second = errorMessage;
        targetResolver = modifier;
        onValue = modifier1;
        onValue1 = intId4;
        state = errorResult;
        changed = errorId1;
    }

    @Override
    public Object invoke(Object composer1, Object errorId1) {
        var composer = (Composer) composer1;
        ((Integer) errorId1).getClass();
        // Flags are changed | 1 sent into updateChangedFlags, so for example 0 becomes 1. The
        // Integer argument is only checked by the cast before this line.
        int intId5 = ArgsBuilder.updateChangedFlags(changed | 1);
        GenaratePage.AudioPickerContent(
                first,
                second,
                targetResolver,
                onValue,
                onValue1,
                state,
                composer,
                intId5);
        return Unit.INSTANCE;
    }
}
