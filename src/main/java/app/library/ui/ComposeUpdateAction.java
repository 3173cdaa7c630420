/*
 * Replays one showItemSection call from stored arguments: a modifier, three states, an action and
 * two string callbacks. invoke derives one flags word from the stored flags, casts the given
 * object to Composer, runs the call and returns Unit.
 */
package app.library.ui;

import modifiers.Modifier2;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 保持した引数で LibraryScreenKt.showItemSection を呼び直す再コンポーズ用ラムダ。
 */
public final class ComposeUpdateAction implements Function2 {

    public final Modifier2 modifier;

    public final MutableState2 state;
    public final MutableState2 inputState;
    public final MutableState2 loadingState;

    public final Function0<Unit>  onAction;
    public final Function1<String, Unit> onSelect;
    public final Function1<String, Unit> onChange;
    /**
     * Only one flags word is kept, because showItemSection takes a single flags argument after the
     * composer.
     */
    public final int flags;

    public ComposeUpdateAction(
        Modifier2      modifier,
        MutableState2  state,
        MutableState2  inputState,
        MutableState2  loadingState,
        Function0<Unit>               onAction,
        Function1<String, Unit>       onSelect,
        Function1<String, Unit>       onChange,
        int flags
    ) {
        this.modifier     = modifier;
        this.state        = state;
        this.inputState   = inputState;
        this.loadingState = loadingState;
        this.onAction     = onAction;
        this.onSelect     = onSelect;
        this.onChange     = onChange;
        this.flags        = flags;

    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Modifier2 modifier2 = this.modifier;
        ((Integer) changed).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags, so a stored 0
        // becomes 1 and a stored 3 stays 3.
        int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(this.flags | 1);
        // The Composer cast sits inside the argument list, so a non-Composer argument fails only
        // after the flags have been computed.
        LibraryScreenKt.showItemSection(
            modifier2,
            this.state,
            this.inputState,
            this.loadingState,
            this.onAction,
            this.onSelect,
            this.onChange,
            (Composer) rawComposer, iUpdateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
