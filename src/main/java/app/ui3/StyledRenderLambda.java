/*
 * Function2 that serves two different composables through one class, chosen by the captured kind.
 * Kind 0 treats the stored objects as a MutableState2 and five Function0 values and calls
 * PlayerFlowProducer.produce. Any other kind treats them as Orientation, Modifier2, ContentSpec,
 * ItemCache and two ComposableLambda values and calls IndexedModuleBlock.render. The fields are
 * typed Object or LambdaBase, so values of the wrong type for the chosen kind fail with
 * ClassCastException only when invoke runs, not when the object is built.
 */
package app.ui3;

import functional.LambdaBase;
import items.ItemCache;
import lambdas.ComposableLambda;
import ui4.ContentSpec;
import ui4.IndexedModuleBlock;
import ui4.Orientation;
import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import modifiers.Modifier2;

public final class StyledRenderLambda implements Function2 {
    public final int kind;
    public final Object theme;
    public final Object content;
    public final Object style;
    public final Object modifier;
    public final LambdaBase firstArg;
    public final LambdaBase secondArg;
    public final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // The lowest bit of the flags is forced on; for example, flags of 8 become 9
                // before updateFlags. The same adjustment is made in the other branch.
                int changed = ArgsBuilder.updateFlags(flags | 1);
                Function0 first = (Function0) firstArg;
                Function0 second = (Function0) secondArg;
                PlayerFlowProducer.produce((MutableState2) theme, (Function0) content, (Function0) style, (Function0) modifier, first, second, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).getClass();
                int changed2 = ArgsBuilder.updateFlags(flags | 1);
                // In this branch, theme holds the Orientation, content the Modifier2, style the
                // ContentSpec and modifier the ItemCache, whatever their field names say.
                Orientation orientation = (Orientation) theme;
                ComposableLambda first2 = (ComposableLambda) firstArg;
                ComposableLambda second2 = (ComposableLambda) secondArg;
                IndexedModuleBlock.render(orientation, (Modifier2) content, (ContentSpec) style, (ItemCache) modifier, first2, second2, composer2, changed2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order matters here: the seventh argument becomes flags and the eighth selects the
     * kind, where 0 means produce and any other value means render.
     */
    public StyledRenderLambda(Object obj, Object obj2, Object obj3, Object obj4, LambdaBase obj5, LambdaBase obj6, int i7, int i10) {
        this.kind = i10;
        this.theme = obj;
        this.content = obj2;
        this.style = obj3;
        this.modifier = obj4;
        this.firstArg = obj5;
        this.secondArg = obj6;
        this.flags = i7;
    }
}
