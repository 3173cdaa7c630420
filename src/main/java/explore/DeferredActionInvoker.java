/*
 * Holds ten state objects, seven callbacks and an int. When invoked, it forwards all of them, in
 * the order they were captured, to ExploreContent along with the composer from f1 and flags
 * computed by h0.A_2.F from 1.
 */
package explore;

import h0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredActionInvoker implements Function2 {
    /** 捕获: 字段（按声明顺序）。 */
    public final c0_2 firstState;
    public final c0_2 secondState;
    public final c0_2 thirdState;
    public final c0_2 fourthState;
    public final c0_2 fifthState;
    public final c0_2 sixthState;
    public final c0_2 seventhState;
    public final c0_2 eighthState;
    public final c0_2 ninthState;
    public final c0_2 tenthState;
    public final Function0 firstAction;
    public final Function1 firstHandler;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function0 fourthAction;
    /**
     * Passed to ExploreContent as its last argument, after the computed flags; the constructor's n
     * parameter is not kept.
     */
    public final int flags;

    /**
     * Assigns every capture in parameter order; two swapped arguments of the same type would still
     * compile, since the ten states share one type and the callbacks share two types.
     */
    public DeferredActionInvoker(final c0_2 firstState, final c0_2 secondState, final c0_2 thirdState, final c0_2 fourthState, final c0_2 fifthState, final c0_2 sixthState, final c0_2 seventhState, final c0_2 eighthState, final c0_2 ninthState, final c0_2 tenthState, final Function0 firstAction, final Function1 firstHandler, final Function0 secondAction, final Function0 thirdAction, final Function1 secondHandler, final Function1 thirdHandler, final Function0 fourthAction, final int n, final int flags) {
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.firstAction = firstAction;
        this.firstHandler = firstHandler;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthAction = fourthAction;
        this.flags = flags;
    }

    /** 调用 ExploreContent。 */
    @Override
    public final Object invoke(final Object f1, final Object f2) {
        final h0.o_2 composer = (h0.o_2)f1;
        final int n = 1;
        final int intValue = (int)(int)f2;
        final int flags = h0.A_2.F(n);
        // Argument order must match ExploreContent's parameters exactly: the states first, then
        // the callbacks, then the composer, the computed flags and the stored flags.
        ExploreScreenKt.ExploreContent(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.firstAction, this.firstHandler, this.secondAction, this.thirdAction, this.secondHandler, this.thirdHandler, this.fourthAction, composer, flags, this.flags);
        return Unit.a;
    }
}
