/*
 * Captures every argument VoiceScreenKt.VoiceContent needs so the call can be made later as a
 * Function2. The captured values are ten h0.c0_2 values, a RecordMode and twenty callbacks:
 * seventeen Function0, two Function1 and one Function2. invoke takes its first argument as the
 * Composer and unboxes and ignores its second, an Integer. It then passes the captured values in
 * field order, followed by the composer and h0.A_2.F(1). Nothing is recomputed, so every invoke
 * reuses the same captured values.
 */
package app.recording2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateRenderer implements Function2 {
    /**
     * Field order mirrors VoiceContent's parameter order. The compiler cannot catch a swap between
     * two fields of the same type, such as firstState and secondState or any two Function0
     * actions, so the constructor, the fields and the call must stay aligned.
     */
    public final h0.c0_2 firstState;
    public final h0.c0_2 secondState;
    public final h0.c0_2 thirdState;
    public final h0.c0_2 fourthState;
    /**
     * mode sits between fourthState and fifthState in the constructor, the fields and the
     * VoiceContent call.
     */
    public final RecordMode mode;
    public final h0.c0_2 fifthState;
    public final h0.c0_2 sixthState;
    public final h0.c0_2 seventhState;
    public final h0.c0_2 eighthState;
    public final h0.c0_2 ninthState;
    public final h0.c0_2 tenthState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    /**
     * pairCallback is the only Function2 among the callbacks and falls between seventhAction and
     * eighthAction.
     */
    public final Function2 pairCallback;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    public final Function0 tenthAction;
    public final Function0 eleventhAction;
    public final Function0 twelfthAction;
    public final Function0 thirteenthAction;
    public final Function0 fourteenthAction;
    public final Function0 fifteenthAction;
    public final Function0 sixteenthAction;
    public final Function0 seventeenthAction;

    /**
     * Each argument is stored unchanged with no null checks, so a null reaches VoiceContent as is.
     */
    public StateRenderer(h0.c0_2 firstState, h0.c0_2 secondState, h0.c0_2 thirdState, h0.c0_2 fourthState, RecordMode mode, h0.c0_2 fifthState, h0.c0_2 sixthState, h0.c0_2 seventhState, h0.c0_2 eighthState, h0.c0_2 ninthState, h0.c0_2 tenthState, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 firstCallback, Function1 secondCallback, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function2 pairCallback, Function0 eighthAction, Function0 ninthAction, Function0 tenthAction, Function0 eleventhAction, Function0 twelfthAction, Function0 thirteenthAction, Function0 fourteenthAction, Function0 fifteenthAction, Function0 sixteenthAction, Function0 seventeenthAction, int changed) {
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.mode = mode;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.pairCallback = pairCallback;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eleventhAction = eleventhAction;
        this.twelfthAction = twelfthAction;
        this.thirteenthAction = thirteenthAction;
        this.fourteenthAction = fourteenthAction;
        this.fifteenthAction = fifteenthAction;
        this.sixteenthAction = sixteenthAction;
        this.seventeenthAction = seventeenthAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument throws ClassCastException here, and a null second argument
        // throws NullPointerException when it is unboxed.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer received is not forwarded; h0.A_2.F(1) is computed afresh on each call
        // instead.
        VoiceScreenKt.VoiceContent(this.firstState, this.secondState, this.thirdState, this.fourthState, this.mode, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.firstAction, this.secondAction, this.thirdAction, this.firstCallback, this.secondCallback, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.pairCallback, this.eighthAction, this.ninthAction, this.tenthAction, this.eleventhAction, this.twelfthAction, this.thirteenthAction, this.fourteenthAction, this.fifteenthAction, this.sixteenthAction, this.seventeenthAction, composer, h0.A_2.F(1));
        return Unit.INSTANCE;
    }
}
