/*
 * No-argument action whose behaviour is picked by the kind code given at construction.
 */
package app.ui;

import app.animation.FloatDataItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Function0 $value;

    public DelegatingAction(int i10, Function0 function0) {
        this.kind = i10;
        this.$value = function0;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 4 and any unlisted value all just run the wrapped function, discard its
        // result and return Unit; only kind 5 differs.
        switch (this.kind) {
            case 0:
                this.$value.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$value.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$value.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$value.invoke();
                return Unit.INSTANCE;
            case 4:
                this.$value.invoke();
                return Unit.INSTANCE;
            case 5:
                // Kind 5 does not call $value at all. It returns a new FloatDataItem holding 0,
                // 0.0F and the function itself, so each invocation allocates a fresh item.
                return new FloatDataItem(0, 0.0F, this.$value);
            default:
                this.$value.invoke();
                return Unit.INSTANCE;
        }
    }
}
