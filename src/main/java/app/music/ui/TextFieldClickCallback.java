/*
 * A zero-argument callback that reads the text from the TextFieldState held in textState, hands it
 * to onValue, clears the EditorState and then asks onDone for focus when it is set. Both kinds run
 * exactly the same steps, so kind does not change the result.
 */
package app.music.ui;

import focus.FocusCallback;
import focus.FocusRequester;

import runtime.MutableState2;
import textinput.TextFieldState;

import uistate.EditorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextFieldClickCallback implements Function0 {
    public final Function1 onValue;
    public final MutableState2 textState;
    public final EditorState state;
    /**
     * Optional. When non-null it must be a FocusRequester, since invoke casts it before calling
     * requestFocus.
     */
    public final FocusCallback onDone;
    public final int kind;

    public TextFieldClickCallback(Function1 onValue, MutableState2 textState, EditorState state, FocusCallback onDone, int kind) {
        this.kind = kind;
        this.onValue = onValue;
        this.textState = textState;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // textState must hold a TextFieldState. The text is copied into a local before
                // onValue or EditorState.clear runs.
                String versionName = ((TextFieldState) textState.getValue()).value.text;
                onValue.invoke(versionName);
                EditorState.clear(state);
                FocusCallback imeAction = onDone;
                // A null onDone only skips the focus request; the text is still passed to onValue
                // and the state is still cleared.
                if (imeAction != null) {
                    ((FocusRequester) imeAction).requestFocus();
                }
                return Unit.INSTANCE;
            default:
                String versionName1 = ((TextFieldState) textState.getValue()).value.text;
                onValue.invoke(versionName1);
                EditorState.clear(state);
                FocusCallback imeAction1 = onDone;
                if (imeAction1 != null) {
                    ((FocusRequester) imeAction1).requestFocus();
                }
                return Unit.INSTANCE;
        }
    }
}
