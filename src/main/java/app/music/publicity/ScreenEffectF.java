/*
 * Composable lambda over one state: kind 0 calls f_2.m with changedFlags(7), and any other kind
 * calls UiHelpers.StatusText with changedFlags(1).
 */
package app.music.publicity;

import app.compose.state.ArgsBuilder;
import app.compose.state.Composer2;
import app.compose.state.MutableState2;
import app.compose.text.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls one of two composables, selected by {@code kind}, with the captured state.
 */
public final class ScreenEffectF implements Function2 {
    public final MutableState2 value;
    public final int kind;

    /**
     * The statusText argument becomes value; the kind argument, not x, sets the branch.
     */
    public ScreenEffectF(MutableState2 statusText, int x, int kind) {
        this.kind = kind;
        this.value = statusText;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer2 c = (Composer2) composer;
        ((Number) changed).intValue();
        switch (i) {
            case 0: {
                com.bumptech.glide.f_2.m(this.value, c, ArgsBuilder.changedFlags(7));
                return Unit.INSTANCE;
            }
            default: {
                // Example: kind 2 reaches this default and calls StatusText with base flags 1.
                UiHelpers.StatusText(this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
