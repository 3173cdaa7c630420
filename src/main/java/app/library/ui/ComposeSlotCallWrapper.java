/*
 * Holds the five states, four actions, two string callbacks and one flags word of a
 * showScreenContent call, and replays that call on the Composer it is given. Unlike the icon label
 * wrapper, the first flags word is always rebuilt from the constant 1, and the stored flags value
 * goes in as the last argument.
 */
package app.library.ui;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 保持した引数で LibraryScreenKt.showScreenContent を呼び直す再コンポーズ用ラムダ。
 */
public final class ComposeSlotCallWrapper implements Function2 {

    public final MutableState2  state1;
    public final MutableState2  state2;
    public final MutableState2  state3;
    public final MutableState2  state4;
    public final MutableState2  state5;

    public final Function0<Unit> action1;
    public final Function0<Unit> action2;
    public final Function0<Unit> action3;
    public final Function0<Unit> action4;

    public final Function1<String, Unit> callback1;
    public final Function1<String, Unit> callback2;

    /**
     * Set from the constructor's final int parameter, not from otherFlags, and forwarded as the
     * last argument of showScreenContent.
     */
    public final int flags;

    public ComposeSlotCallWrapper(
        MutableState2 state1,
        MutableState2 state2,
        MutableState2 state3,
        MutableState2 state4,
        MutableState2 state5,
        Function0<Unit> action1,
        Function0<Unit> action2,
        Function0<Unit> action3,
        Function0<Unit> action4,
        Function1<String, Unit>              callback1,
        Function1<String, Unit>              callback2,
        int   otherFlags,
        int   flags
    ) {

        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;

        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;

        this.callback1 = callback1;
        this.callback2 = callback2;

        this.flags = flags;
    }


    @Override
    public final Object invoke(final Object rawComposer, final Object changed) {

        Composer composer     = (Composer) rawComposer;
        ((Integer) changed).intValue();
        // updateChangedFlags always gets 1 here, whatever flags holds, so only that fixed lowest
        // bit reaches the first flags word.
        int      updatedFlags = ArgsBuilder.updateChangedFlags(1);

        Function1<String, Unit> callback2 = this.callback2;
        int           mask   = this.flags;
        // Arguments keep the constructor's order: the states, then the actions, then callback1 and
        // callback2, then the composer and the two flag words.
        LibraryScreenKt.showScreenContent(
            this.state1,
            this.state2,
            this.state3,
            this.state4,
            this.state5,
            this.action1,
            this.action2,
            this.action3,
            this.action4,
            this.callback1,
            callback2,
            composer,
            updatedFlags,
            mask
        );
        return Unit.INSTANCE;
    }
}
