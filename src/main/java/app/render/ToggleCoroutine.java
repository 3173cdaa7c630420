/*
 * A suspend lambda that inverts a boolean held in a MutableState2 once per run and then completes
 * without suspending. invoke makes a fresh instance bound to the same state and the given
 * continuation, then runs its body with Unit.
 */
package app.render;

import app.coroutines.CoroutineScope;

import result.ResultKt;

import continuation.Continuation2;
import intrinsics.CoroutineSingletons;

import suspending.SuspendLambda;

import runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleCoroutine extends SuspendLambda implements Function2 {
    public final MutableState2 state;

    public ToggleCoroutine(MutableState2 state, Continuation2 completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ToggleCoroutine(this.state, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ToggleCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed outcome is rethrown here before the state is touched, so the toggle happens
        // only on a successful resume.
        ResultKt.throwOnFailure(outcome);
        MutableState2 toggled = this.state;
        // The state must hold a non-null Boolean; true becomes false and false becomes true.
        toggled.setValue(Boolean.valueOf(!((Boolean) toggled.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
