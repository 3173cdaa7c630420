/*
 * Runs a captured action only if, at the moment the step executes, the condition state holds true
 * and the load state equals LoadState.DEFAULT. create copies the three captures onto a new
 * instance, and invoke runs that copy's invokeSuspend directly with Unit.
 */
package explore;

import h0.a1_2;
import h0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DefaultStateRunner extends aa.i_2 implements Function2 {
    public final a1_2 condition;
    public final c0_2 loadState;
    public final Function0 action;

    public DefaultStateRunner(final a1_2 condition, final c0_2 loadState, final Function0 action, final Y9.a_2 continuation) {
        super(2, continuation);
        this.condition = condition;
        this.loadState = loadState;
        this.action = action;
    }

    @Override
    public final Y9.a_2 create(final Object o, final Y9.a_2 continuation) {
        return (Y9.a_2)new DefaultStateRunner(this.condition, this.loadState, this.action, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DefaultStateRunner)this.create((Cb.G_2)o, (Y9.a_2)o2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        U7.A0_2.T(o);
        // Unboxing the condition's value throws if it is null; the load state is compared by
        // reference with the enum constant.
        if ((Boolean)this.condition.getValue() && this.loadState.getValue() == LoadState.DEFAULT) {
            this.action.invoke();
        }
        return Unit.a;
    }
}
