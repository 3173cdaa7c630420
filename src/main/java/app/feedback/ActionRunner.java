/*
 * Runs one of three sheet actions, chosen by $variant, each time it is invoked as a Function0.
 * Variant 0 hands the scope, state holder and callback to SheetComposables.runAction. Variant 1
 * asks the controller's confirmChange whether moving to PlaybackState.Hidden is allowed; if so, it
 * launches HideSheetAction and attaches a DismissHandler to run afterwards. Any other variant
 * reads the controller's current PlaybackState and then calls the callback, launches
 * ExpandSheetAction or launches CollapseSheetAction. Every path returns Unit.
 */
package app.feedback;

import app.coroutines.CoroutineLauncher;

import common.SheetComposables;

import app.sheet.CollapseSheetAction;
import app.sheet.ExpandSheetAction;
import app.sheet.HideSheetAction;
import app.ui4.PlaybackState;
import app.ui4.ScrollableStateHolder;

import compose.StateValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ActionRunner implements Function0 {
    public final int $variant;
    public final ScrollableStateHolder $state;
    public final CoroutineScope $scope;
    public final Function0 $onDone;

    /**
     * This constructor hard-codes $variant to 2, so instances built through it always take the
     * default branch that switches on the current state.
     */
    public ActionRunner(CoroutineScope coroutineScope, ScrollableStateHolder scrollableState, Function0 function0) {
        this.$variant = 2;
        this.$state = scrollableState;
        this.$onDone = function0;
        this.$scope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        int i = this.$variant;
        ScrollableStateHolder scrollableState = this.$state;
        Function0 function0 = this.$onDone;
        CoroutineScope coroutineScope = this.$scope;
        switch (i) {
            case 0:
                SheetComposables.runAction(coroutineScope, scrollableState, function0);
                obj = Unit.INSTANCE;
                break;
            case 1:
                // The confirmChange result is cast to Boolean; when it is false nothing is
                // launched and $onDone is never called on this path.
                if ((Boolean) ((Function1) scrollableState.controller.confirmChange).invoke(PlaybackState.Hidden)) {
                    // The DismissHandler is attached to the completion of the launched hide
                    // coroutine, so $onDone runs only after that coroutine ends, and only if the
                    // state holder then reports it is not dismissed.
                    CoroutineLauncher.launch(coroutineScope, null, new HideSheetAction(scrollableState, null), 3).invokeOnCompletion(new DismissHandler(scrollableState, function0, 1));
                }
                obj = Unit.INSTANCE;
                break;
            default:
                // Ordinal 1 calls $onDone directly and ordinal 2 launches the expand action; every
                // other ordinal, including 0, launches the collapse action.
                switch (((PlaybackState) ((StateValue) scrollableState.controller.currentState).getValue()).ordinal()) {
                    case 1:
                        function0.invoke();
                        obj = Unit.INSTANCE;
                        break;
                    case 2:
                        CoroutineLauncher.launch(coroutineScope, null, new ExpandSheetAction(scrollableState, null), 3);
                        obj = Unit.INSTANCE;
                        break;
                    default:
                        CoroutineLauncher.launch(coroutineScope, null, new CollapseSheetAction(scrollableState, null), 3);
                        obj = Unit.INSTANCE;
                        break;
                }
        }
        return obj;
    }

    /**
     * Values other than 0 and 1 behave exactly like 2.
     */
    public ActionRunner(ScrollableStateHolder scrollableState, CoroutineScope coroutineScope, Function0 function0, int i) {
        this.$variant = i;
        this.$state = scrollableState;
        this.$scope = coroutineScope;
        this.$onDone = function0;
    }
}
