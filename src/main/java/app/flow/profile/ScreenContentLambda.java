/*
 * Captures every argument of one MainScreenKt.MainContent call and replays it on invoke with the
 * composer it is given, so the content can be drawn again without rebuilding its inputs. All
 * fields are final and set once in the constructor, and invoke only reads them.
 */
package app.flow.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final X3.J_2 onRefresh;
    /**
     * state1 through state13 go to MainContent in numeric order; since all share the type h0.c0_2,
     * swapping two of them would compile and silently hand each to the other's parameter.
     */
    public final h0.c0_2 state1;
    public final h0.c0_2 state2;
    public final h0.c0_2 state3;
    public final h0.c0_2 state4;
    public final h0.c0_2 state5;
    public final h0.c0_2 state6;
    public final h0.c0_2 state7;
    public final h0.c0_2 state8;
    public final h0.c0_2 state9;
    public final h0.c0_2 state10;
    public final h0.c0_2 state11;
    public final h0.c0_2 state12;
    public final h0.c0_2 state13;
    /**
     * onSelect and onDismiss each take one argument and sit between the last state and the first
     * action in the call.
     */
    public final Function1 onSelect;
    public final Function1 onDismiss;
    /**
     * action1 through action19 are no-argument callbacks, forwarded in numeric order just like the
     * states.
     */
    public final Function0 action1;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function0 action5;
    public final Function0 action6;
    public final Function0 action7;
    public final Function0 action8;
    public final Function0 action9;
    public final Function0 action10;
    public final Function0 action11;
    public final Function0 action12;
    public final Function0 action13;
    public final Function0 action14;
    public final Function0 action15;
    public final Function0 action16;
    public final Function0 action17;
    public final Function0 action18;
    public final Function0 action19;
    /**
     * onItemClick is the last callback, passed just before the composer.
     */
    public final Function1 onItemClick;
    /**
     * Three int flag words; only changed is adjusted before use, while changed1 and changed2 pass
     * through untouched.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Stores each argument in the field of the same name without checks, so a null state or
     * callback reaches MainContent as null.
     */
    public ScreenContentLambda(
            X3.J_2 onRefresh,
            h0.c0_2 state1,
            h0.c0_2 state2,
            h0.c0_2 state3,
            h0.c0_2 state4,
            h0.c0_2 state5,
            h0.c0_2 state6,
            h0.c0_2 state7,
            h0.c0_2 state8,
            h0.c0_2 state9,
            h0.c0_2 state10,
            h0.c0_2 state11,
            h0.c0_2 state12,
            h0.c0_2 state13,
            Function1 onSelect,
            Function1 onDismiss,
            Function0 action1,
            Function0 action2,
            Function0 action3,
            Function0 action4,
            Function0 action5,
            Function0 action6,
            Function0 action7,
            Function0 action8,
            Function0 action9,
            Function0 action10,
            Function0 action11,
            Function0 action12,
            Function0 action13,
            Function0 action14,
            Function0 action15,
            Function0 action16,
            Function0 action17,
            Function0 action18,
            Function0 action19,
            Function1 onItemClick,
            int changed,
            int changed1,
            int changed2) {
        this.onRefresh = onRefresh;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.state9 = state9;
        this.state10 = state10;
        this.state11 = state11;
        this.state12 = state12;
        this.state13 = state13;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.action12 = action12;
        this.action13 = action13;
        this.action14 = action14;
        this.action15 = action15;
        this.action16 = action16;
        this.action17 = action17;
        this.action18 = action18;
        this.action19 = action19;
        this.onItemClick = onItemClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * The composer must be an h0.o_2 and the second argument an Integer, or a ClassCastException
     * follows; the Integer's value is discarded.
     */
    @Override
    public final Object invoke(Object composer, Object index) {
        h0.o_2 composer2 = (h0.o_2) composer;
        ((Integer) index).getClass();
        // Sets the lowest bit of changed before h0.A_2.F: 6 becomes 7, while an odd value such as
        // 5 stays 5.
        int changed4 = h0.A_2.F(changed | 1);
        int j = changed1;
        int k = changed2;
        // Argument order must match MainContent exactly: onRefresh, 13 states, onSelect,
        // onDismiss, 19 actions, onItemClick, the composer, then the three flag words.
        MainScreenKt.MainContent(this.onRefresh,
                state1,
                state2,
                state3,
                state4,
                state5,
                state6,
                state7,
                state8,
                state9,
                state10,
                state11,
                state12,
                state13,
                onSelect,
                onDismiss,
                action1,
                action2,
                action3,
                action4,
                action5,
                action6,
                action7,
                action8,
                action9,
                action10,
                action11,
                action12,
                action13,
                action14,
                action15,
                action16,
                action17,
                action18,
                action19,
                onItemClick,
                composer2,
                changed4,
                j,
                k);
        return Unit.a;
    }
}
