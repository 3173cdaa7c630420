/*
 * Wraps a click so that it first runs $before and then passes the scope, state holder and $after
 * to SheetComposables.runAction, returning Unit. All three $variant branches do the same work, so
 * the variant value does not change behaviour.
 */
package app.feedback;

import common.SheetComposables;

import app.ui4.ScrollableStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ClickAction implements Function0 {
    public final int $variant;
    public final Function0 $after;
    public final Function0 $before;
    public final CoroutineScope $scope;
    public final ScrollableStateHolder $state;

    /**
     * The first Function0 parameter becomes $before and the second becomes $after, so swapping
     * them at a call site reverses the order in which they run.
     */
    public ClickAction(Function0 function0, ScrollableStateHolder scrollableState, CoroutineScope coroutineScope, Function0 function02, int i) {
        this.$variant = i;
        this.$before = function0;
        this.$state = scrollableState;
        this.$scope = coroutineScope;
        this.$after = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$variant;
        Function0 function0 = this.$before;
        ScrollableStateHolder scrollableState = this.$state;
        Function0 function02 = this.$after;
        CoroutineScope coroutineScope = this.$scope;
        switch (i) {
            case 0:
                // $before runs synchronously before runAction is reached; if it throws, runAction
                // is never called.
                function0.invoke();
                SheetComposables.runAction(coroutineScope, scrollableState, function02);
                return Unit.INSTANCE;
            case 1:
                function0.invoke();
                SheetComposables.runAction(coroutineScope, scrollableState, function02);
                return Unit.INSTANCE;
            default:
                function0.invoke();
                SheetComposables.runAction(coroutineScope, scrollableState, function02);
                return Unit.INSTANCE;
        }
    }
}
