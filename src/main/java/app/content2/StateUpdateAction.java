/*
 * Calls StateHolder.renderContent again with the stored function and the given composer. It passes
 * A_2.F(7) as the changed bits and returns Unit.a.
 */
package app.content2;

import h0.A_2;
import h0.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateUpdateAction implements Function2 {
    public final int kind;
    public final StateHolder owner;
    public final Function0 block;
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call, so kind does not change what invoke does.
        switch (kind) {
            case 0:
                int updatedChanged0 = A_2.F(7);
                owner.renderContent(block, (o_2) composer, updatedChanged0);
                return Unit.a;
            default:
                int updatedChanged1 = A_2.F(7);
                owner.renderContent(block, (o_2) composer, updatedChanged1);
                return Unit.a;
        }
    }

    public StateUpdateAction(StateHolder owner, Function0 block, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.block = block;
    }
}
