/*
 * Composable lambda that hands a modifier, a state and four callbacks to f_2.i. The order is
 * state, value, onClick, onLongClick, onDismiss, then onChange. There is no branching, and every
 * call uses changedFlags(7).
 */
package app.music.publicity;

import app.compose.state.ArgsBuilder;
import app.compose.state.Composer2;
import app.compose.state.MutableState2;
import app.compose.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls a composable with the captured arguments.
 */
public final class ScreenEffectC implements Function2 {
    public final Modifier2 state;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final MutableState2 value;

    /**
     * Constructor order puts value second, matching the call order in invoke rather than the field
     * declaration order.
     */
    public ScreenEffectC(Modifier2 state, MutableState2 value, Function0 onClick,
                         Function0 onLongClick, Function0 onDismiss, Function1 onChange, int x) {
        this.state = state;
        this.value = value;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer2 c = (Composer2) composer;
        ((Number) changed).intValue();
        // The flags come from a fixed 7; the caller's changed value is only unboxed above.
        com.bumptech.glide.f_2.i(this.state, this.value, this.onClick, this.onLongClick,
                this.onDismiss, this.onChange, c, ArgsBuilder.changedFlags(7));
        return Unit.INSTANCE;
    }
}
