/*
 * Composable lambda over a modifier, a state and three callbacks that dispatches on kind. Kind 0
 * calls f_2.j and any other value calls Presenter.Controls. Both receive the same arguments and
 * changedFlags(flags | 1).
 */
package app.music.publicity;

import app.compose.state.ArgsBuilder;
import app.compose.state.Composer2;
import app.compose.state.MutableState2;
import app.compose.text.Presenter;
import app.compose.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls one of two composables, selected by {@code kind}, with the captured arguments.
 */
public final class ScreenEffectE implements Function2 {
    public final Modifier2 state;
    public final MutableState2 value;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final int flags;
    public final int kind;

    /**
     * kind comes from the last argument, x, and flags from the argument before it.
     */
    public ScreenEffectE(Modifier2 state, MutableState2 value, Function0 onClick, Function0 onLongClick, Function0 onDismiss, int flags, int x) {
        this.kind = x;
        this.state = state;
        this.value = value;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer2 c = (Composer2) composer;
        ((Number) changed).intValue();
        switch (i) {
            case 0: {
                // ORing with 1 always sets the lowest bit, e.g. flags 4 gives changedFlags(5) and
                // flags 1 stays 1.
                com.bumptech.glide.f_2.j(this.state, this.value, this.onClick, this.onLongClick, this.onDismiss, c, ArgsBuilder.changedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Presenter.Controls(this.state, this.value, this.onClick, this.onLongClick, this.onDismiss, c, ArgsBuilder.changedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
