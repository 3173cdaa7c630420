/*
 * Acts as a Compose restart lambda for SheetComposables.sheetContent. It passes along the captured
 * state holder, mutable state, enabled flag, action callback and style block, together with the
 * two flag integers, to the Composer it receives.
 */
package app.feedback;

import common.SheetComposables;

import app.ui4.ScrollableStateHolder;

import androidx.compose.runtime.Composer;

import compose.ArgsBuilder;
import compose.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import composable.ComposableBlock;

public final class ContentInvoker implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ScrollableStateHolder $context;
    public final boolean $enabled;
    public final Function0 $onAction;
    public final MutableState2 $state;
    public final ComposableBlock $style;

    /**
     * The sixth argument is stored as $$changed and the seventh as $$default, so their order at
     * call sites matters.
     */
    public ContentInvoker(ScrollableStateHolder scrollableState, MutableState2 mutableState, boolean z, Function0 function0, ComposableBlock composableBlock, int i, int i2) {
        this.$context = scrollableState;
        this.$state = mutableState;
        this.$enabled = z;
        this.$onAction = function0;
        this.$style = composableBlock;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $$changed has its lowest bit forced on and goes through updateChangedFlags;
        // $$default is passed along unchanged as the last argument.
        SheetComposables.sheetContent(this.$context, this.$state, this.$enabled, this.$onAction, this.$style, composer, ArgsBuilder.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
