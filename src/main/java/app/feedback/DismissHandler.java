/*
 * Serves as a completion handler, as when ActionRunner attaches it through invokeOnCompletion.
 * Each variant does the same thing: it calls $onDone (stored here as $onDismiss) only if the state
 * holder does not report itself dismissed.
 */
package app.feedback;

import app.ui4.ScrollableStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissHandler implements Function1 {
    public final int $variant;
    public final Function0 $onDismiss;
    public final ScrollableStateHolder $state;

    public DismissHandler(ScrollableStateHolder scrollableState, Function0 function0, int i) {
        this.$variant = i;
        this.$state = scrollableState;
        this.$onDismiss = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$variant;
        // The argument is cast to Throwable but never read, so normal completion and failed
        // completion are handled the same way.
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                if (!this.$state.isDismissed()) {
                    this.$onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.$state.isDismissed()) {
                    this.$onDismiss.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.$state.isDismissed()) {
                    this.$onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
