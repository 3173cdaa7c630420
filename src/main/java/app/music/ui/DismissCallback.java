/*
 * A zero-argument callback that dismisses the stored DialogState through DialogState.dismiss and
 * returns Unit.
 */
package app.music.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uistate.DialogState;

public final class DismissCallback implements Function0 {
    public final DialogState state;
    public final int kind;

    public DismissCallback(DialogState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // All three branches make the same call, so any kind value, including those above 1, gives
        // the same result.
        switch (kind) {
            case 0:
                DialogState.dismiss(state);
                return Unit.INSTANCE;
            case 1:
                DialogState.dismiss(state);
                return Unit.INSTANCE;
            default:
                DialogState.dismiss(state);
                return Unit.INSTANCE;
        }
    }
}
