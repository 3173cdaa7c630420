package app.render;

import app.compose.ComposeUtilsKt;
import app.ui.support.AppUtils;
import runtime.ArgsBuilder;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays AppUtils.HintCard for label and enabled against the Composer passed to invoke.
 */
public final class ToggleRenderer implements Function2 {
    public final ComposeUtilsKt label;
    public final boolean enabled;
    public final int changedFlags;

    public ToggleRenderer(ComposeUtilsKt label, boolean enabled, int changed, int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first flag word is built from the constant 1 alone. The stored changedFlags goes
        // last, unadjusted.
        AppUtils.HintCard(this.label, this.enabled, composer, ArgsBuilder.adjustChangedFlags(1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
