/*
 * Coroutine body that acts once on the current value of stateFlow: a NotificationDialogState
 * passes its permission to the navigator, a SeekJob does nothing, and any other value throws.
 */
package app.flow.profile;

import U7.A0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateObserver extends aa.i_2 implements Function2 {
    public final h0.c0_2 stateFlow;
    public final e.j_2 navigator;

    public StateObserver(h0.c0_2 stateFlow, e.j_2 navigator, Y9.a_2 completion) {
        super(2, completion);
        this.stateFlow = stateFlow;
        this.navigator = navigator;
    }

    @Override
    public final Y9.a_2 create(Object object, Y9.a_2 completion) {
        // The incoming object is ignored; each run gets a fresh instance sharing the same
        // stateFlow and navigator.
        return new StateObserver(this.stateFlow, this.navigator, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        Y9.a_2 continuation = (Y9.a_2) completion;
        return ((StateObserver) create((Cb.G_2) coroutineScope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z9.a_2 coroutineSuspended = Z9.a_2.COROUTINE_SUSPENDED;
        A0_2.T(result);
        UiEvent event = (UiEvent) this.stateFlow.getValue();
        // A null value matches neither check and reaches the throw, as does any other UiEvent
        // type.
        if (event instanceof NotificationDialogState) {
            this.navigator.a(((NotificationDialogState) event).permission);
        } else if (!(event instanceof SeekJob)) {
            throw new T9.p_2(0);
        }
        return Unit.a;
    }
}
