/*
 * Wraps one of two composable calls in a Function2 whose invoke takes a Composer as its first
 * argument, ignores its second, and forwards the stored states and callbacks. The constructor
 * chosen fixes kind. kind fixes both which screen function is called and what the shared fields
 * extra, extra1 and extra2 hold, so the casts in invoke match only the types that the matching
 * constructor stored.
 */
package app.music;

import androidx.compose.runtime.Composer;

import app.feature.ProofCreationScreenKt;

import h0.c0_2;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    /**
     * 0 for the TrackMenuContent constructor and 1 for the ProofCreationLayout one; only the
     * constructors set it, and invoke reads it to pick the call.
     */
    public final int kind;
    public final c0_2 state1;
    public final c0_2 state2;
    public final c0_2 state3;
    public final c0_2 state4;
    public final c0_2 state5;
    public final c0_2 state6;
    /**
     * Holds a c0_2 state when kind is 0 and a Function1 when kind is 1; invoke casts it to match.
     */
    public final Object extra;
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
    /**
     * extra1 and extra2 hold Function0 callbacks for kind 0 and Function1 callbacks for kind 1.
     */
    public final Function extra1;
    public final Function extra2;

    /**
     * Kind 0 takes seven c0_2 states, with the seventh stored in extra, and sixteen Function0
     * callbacks. The first fourteen go to action1 to action14, the last two to extra1 and extra2,
     * all in parameter order.
     */
    public ContentComposable(c0_2 state1, c0_2 state2, c0_2 state3, c0_2 state4, c0_2 state5, c0_2 state6, c0_2 extraState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function0 function013, Function0 function014, Function0 function015, Function0 function016, int i) {
        this.kind = 0;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.extra = extraState;
        this.action1 = function0;
        this.action2 = function02;
        this.action3 = function03;
        this.action4 = function04;
        this.action5 = function05;
        this.action6 = function06;
        this.action7 = function07;
        this.action8 = function08;
        this.action9 = function09;
        this.action10 = function010;
        this.action11 = function011;
        this.action12 = function012;
        this.action13 = function013;
        this.action14 = function014;
        this.extra1 = function015;
        this.extra2 = function016;
    }

    /**
     * Kind 1 takes six states, then callbacks. The three Function1 values go to extra, extra1 and
     * extra2, and the Function0 values fill action1 to action14 in order, so invoke can replay
     * them in ProofCreationLayout's argument order.
     */
    public ContentComposable(c0_2 state1, c0_2 state2, c0_2 state3, c0_2 state4, c0_2 state5, c0_2 state6, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function1 function13, Function0 function012, Function0 function013, Function0 function014, int i) {
        this.kind = 1;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.action1 = function0;
        this.extra = function1;
        this.extra1 = function12;
        this.action2 = function02;
        this.action3 = function03;
        this.action4 = function04;
        this.action5 = function05;
        this.action6 = function06;
        this.action7 = function07;
        this.action8 = function08;
        this.action9 = function09;
        this.action10 = function010;
        this.action11 = function011;
        this.extra2 = function13;
        this.action12 = function012;
        this.action13 = function013;
        this.action14 = function014;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Kind 0 places extra right after the six states and places extra1 and extra2
                // after action14, matching the argument order of TrackMenuContent.
                int iUpdateChangedFlags = h0.A_2.F(1);
                Function0 function0 = (Function0) this.extra1;
                Function0 function02 = (Function0) this.extra2;
                TrackMenuKt.TrackMenuContent(this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, (c0_2) this.extra, this.action1, this.action2, this.action3, this.action4, this.action5, this.action6, this.action7, this.action8, this.action9, this.action10, this.action11, this.action12, this.action13, this.action14, function0, function02, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 lands here; the constructors set only 0 or 1.
            default:
                Composer composer2 = (Composer) obj;
                int iUpdateChangedFlags2 = h0.A_2.F(1);
                // Here action13 and action14 fill the last two callback slots, where kind 0 uses
                // extra1 and extra2.
                Function0 function03 = this.action13;
                Function0 function04 = this.action14;
                ProofCreationScreenKt.ProofCreationLayout(this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.action1, (Function1) this.extra, (Function1) this.extra1, this.action2, this.action3, this.action4, this.action5, this.action6, this.action7, this.action8, this.action9, this.action10, this.action11, (Function1) this.extra2, this.action12, function03, function04, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
