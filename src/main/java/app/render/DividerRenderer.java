/*
 * Captures the arguments of ComposeUtilsKt.LabeledText and calls it again each time it is invoked
 * with a Composer, passing the stored Modifier2, boolean, ButtonIconModel and content function.
 */
package app.render;

import app.flow.message.ButtonIconModel;
import app.compose.ComposeUtilsKt;
import runtime.ArgsBuilder;
import runtime.Composer;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DividerRenderer implements Function2 {
    public final Modifier2 composer;
    public final boolean enabled;
    public final ButtonIconModel color;
    public final Function0 content;
    public final int changedFlags;

    public DividerRenderer(Modifier2 composer, boolean enabled, ButtonIconModel color, Function0 content, int changedFlags) {
        this.composer = composer;
        this.enabled = enabled;
        this.color = color;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // No default-flag word is passed; only the changed flags, with the lowest bit set before
        // ArgsBuilder.adjustChangedFlags, follow the composer.
        ComposeUtilsKt.LabeledText(this.composer, this.enabled, this.color, this.content, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
