/*
 * Composable lambda that passes a modifier, two states and a change callback to f_2.n. Both kind
 * branches make the same call with changedFlags(1).
 */
package app.music.publicity;

import app.compose.state.ArgsBuilder;
import app.compose.state.Composer2;
import app.compose.state.MutableState2;
import app.compose.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls a composable with the captured arguments.
 */
public final class ScreenEffectD implements Function2 {
    public final int kind;

    public final Modifier2 state;
    public final MutableState2 value;
    public final MutableState2 flag;
    public final Function1 onChange;

    /**
     * Parameter names differ from field names: modifier goes to state, error to value, content to
     * flag, and onContentChanged to onChange.
     */
    public ScreenEffectD(Modifier2 modifier, MutableState2 error, MutableState2 content, Function1 onContentChanged, int x, int kind) {
        this.kind = kind;
        this.state = modifier;
        this.value = error;
        this.flag = content;
        this.onChange = onContentChanged;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer2 c = (Composer2) composer;
        ((Number) changed).intValue();
        // Any kind value reaches f_2.n with identical arguments and flags.
        switch (i) {
            case 0: {
                com.bumptech.glide.f_2.n(this.state, this.value, this.flag, this.onChange, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                com.bumptech.glide.f_2.n(this.state, this.value, this.flag, this.onChange, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
