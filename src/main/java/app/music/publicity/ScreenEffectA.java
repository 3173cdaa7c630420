/*
 * Composable lambda holding a modifier, a state and an action, which it passes to f_2.g when a
 * Composer invokes it. Both branches of the kind switch make the identical call with
 * changedFlags(1).
 */
package app.music.publicity;

import app.compose.state.ArgsBuilder;
import app.compose.state.Composer2;
import app.compose.state.MutableState2;
import app.compose.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls a composable with the captured arguments.
 */
public final class ScreenEffectA implements Function2 {
    /**
     * Fixed at construction; any value, including ones with no case of their own, leads to the
     * same f_2.g call.
     */
    public final int kind;

    public final Modifier2 state;
    public final MutableState2 value;
    public final Function0 action;

    public ScreenEffectA(Modifier2 state, MutableState2 value, Function0 action, int x, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer2 c = (Composer2) composer;
        ((Number) changed).intValue();
        // The changed value is unboxed only as a type check; the flags passed on never depend on
        // it.
        switch (i) {
            case 0: {
                com.bumptech.glide.f_2.g(this.state, this.value, this.action, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                com.bumptech.glide.f_2.g(this.state, this.value, this.action, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
