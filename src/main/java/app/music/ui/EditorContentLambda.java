/*
 * Captures two MutableState2 values, two Function1 callbacks, an EditorState and a flags int, and
 * on invoke draws GenaratePage.AudioPickerContent with them, returning Unit.
 */
package app.music.ui;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;
import uistate.EditorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditorContentLambda implements Function2 {
    public final MutableState2 first;
    public final MutableState2 second;
    public final Function1 onValue;
    public final Function1 onSearch;
    public final EditorState state;
    public final int changed;

    public EditorContentLambda(MutableState2 targetText1, MutableState2 first,
                               Function1 targetText2, Function1 targetText,
                               EditorState targetResolver, int targetResult) {
        this.first = targetText1;
        // The constructor parameter named first is stored in second and targetText1 in first.
        // AudioPickerContent receives them in field order.
        this.second = first;
        onValue = targetText2;
        onSearch = targetText;
        state = targetResolver;
        changed = targetResult;
    }

    @Override
    public Object invoke(Object composer1, Object targetResult) {
        var composer = (Composer) composer1;
        ((Integer) targetResult).getClass();
        // Example: changed = 2 gives 2 | 1 = 3 into updateChangedFlags.
        int intId3 = ArgsBuilder.updateChangedFlags(changed | 1);
        // Passes the fixed int 36 where ScaffoldContentLambda passes its stored targetResolver, so
        // callers of this lambda cannot vary that argument.
        GenaratePage.AudioPickerContent(
                first,
                second,
                36,
                onValue,
                onSearch,
                state,
                composer,
                intId3);
        return Unit.INSTANCE;
    }
}
