/*
 * Function2 that covers three value renderings with one class. The kind captured at construction
 * picks the rendering: 0 calls ValueDisplay, 1 calls CopyableValue, and anything else calls
 * SelectableValue. Each branch receives the same icon model, action callback and composer, with
 * flags adjusted the same way, and returns Unit.
 */
package app.ui3;

import app.flow.message.ButtonIconModel;
import runtime.ArgsBuilder;
import runtime.Composer;

public final class ParamRenderLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ButtonIconModel paramFilter;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object obj3 = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Any kind other than 0 and 1, such as 2 or -1, falls to the default branch and renders
        // SelectableValue.
        switch (kind) {
            case 0:
                integer.getClass();
                // The lowest flag bit is forced on before updateFlags; for example, flags of 4
                // become 5. In every branch, a null Integer argument throws NullPointerException,
                // through getClass or intValue.
                int changed = ArgsBuilder.updateFlags(this.flags | 1);
                ValueComponents.ValueDisplay(this.paramFilter, (kotlin.jvm.functions.Function0<kotlin.Unit>) obj3, composer, changed);
                return unit;
            case 1:
                integer.intValue();
                int changed2 = ArgsBuilder.updateFlags(this.flags | 1);
                ValueComponents.CopyableValue(this.paramFilter, (kotlin.jvm.functions.Function0<kotlin.Unit>) obj3, composer, changed2);
                return unit;
            default:
                integer.getClass();
                int changed3 = ArgsBuilder.updateFlags(this.flags | 1);
                ValueComponents.SelectableValue(this.paramFilter, (kotlin.jvm.functions.Function0<kotlin.Unit>) obj3, composer, changed3);
                return unit;
        }
    }

    /**
     * Argument order matters here: the third argument becomes flags and the fourth selects the
     * kind.
     */
    public ParamRenderLambda(ButtonIconModel buttonIconModel, kotlin.jvm.functions.Function0 function0, int i7, int i10) {
        this.kind = i10;
        this.paramFilter = buttonIconModel;
        this.action = function0;
        this.flags = i7;
    }
}
