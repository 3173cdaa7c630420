/*
 * A zero-argument callback that calls onSelect with a value picked by kind and returns Unit.
 */
package app.music.ui;

import app.pelririx.ModelSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PresetSelectCallback implements Function0 {
    public final Function1 onSelect;
    public final int kind;

    public PresetSelectCallback(Function1 onSelect, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke() {
        // Kind 0 passes ModelSelection.MALE and kind 1 passes FEMALE. Kind 2 and every higher kind
        // pass the same empty string, so onSelect must accept a String as well as a
        // ModelSelection.
        switch (kind) {
            case 0: {
                onSelect.invoke(ModelSelection.MALE);
                return Unit.INSTANCE;
            }
            case 1: {
                onSelect.invoke(ModelSelection.FEMALE);
                return Unit.INSTANCE;
            }
            case 2: {
                onSelect.invoke("");
                return Unit.INSTANCE;
            }
            default: {
                onSelect.invoke("");
                return Unit.INSTANCE;
            }
        }
    }
}
