/*
 * Coroutine body that, when run, starts a `PageStateCollector2` over the given item and state
 * inside the given scope. `create` copies scope, item and state into a new instance, and `invoke`
 * builds one and runs it with `Unit`.
 */
package app.banner;

import U7.A0_2;

import h0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartObserverCoroutine extends aa.i_2 implements Function2 {
    public final L.c_2 item;
    public final Cb.G_2 scope;
    public final c0_2 state;

    public StartObserverCoroutine(Cb.G_2 scope, L.c_2 item, c0_2 state, Y9.a_2 completion) {
        super(2, completion);
        this.scope = scope;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Y9.a_2 create(Object value, Y9.a_2 completion) {
        return new StartObserverCoroutine(scope, item, state, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StartObserverCoroutine) this.create(p1, (Y9.a_2) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z9.a_2 suspended = Z9.a_2.COROUTINE_SUSPENDED;

        A0_2.T(result);
        PageStateCollector2 task = new PageStateCollector2(item, state);
        // The collector is handed to `Cb.J_2.A` with the scope, null and 3. The body returns
        // `Unit` right after this call rather than returning the suspended marker read above.
        Cb.J_2.A(scope, null, task, 3);

        return Unit.a;
    }

}
