/*
 * Function2 that closes over everything ValueComponents.LabeledRow needs. When called with a
 * Composer and an Integer, it renders that row with the captured modifier, string resource, icon
 * model, selectable flag and click callback, then returns Unit. All of its state is final and set
 * once in the constructor.
 */
package app.ui3;

import app.flow.message.ButtonIconModel;
import app.flow.message.StringResource;
import runtime.ArgsBuilder;
import runtime.Composer;
import modifiers.Modifier2;

public final class ContentRenderLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier2 filterKind;
    public final StringResource theme;
    public final ButtonIconModel outputStyle;
    public final boolean selectable;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int bitmask;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked and never read, so a null value throws
        // NullPointerException. The flags come from the captured bitmask with its lowest bit
        // forced on; for example, a bitmask of 6 becomes 7 before updateFlags.
        int changed = ArgsBuilder.updateFlags(bitmask | 1);
        StringResource theme = this.theme;
        boolean selectable = this.selectable;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        ValueComponents.LabeledRow(filterKind, theme, outputStyle, selectable, onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
    }

    public ContentRenderLambda(Modifier2 modifier2, StringResource stringResource, ButtonIconModel buttonIconModel, boolean z10, kotlin.jvm.functions.Function0 function0, int i7) {
        this.filterKind = modifier2;
        this.theme = stringResource;
        this.outputStyle = buttonIconModel;
        this.selectable = z10;
        this.onClick = function0;
        this.bitmask = i7;
    }
}
