/*
 * Stores a ComposeUtilsKt value, a boolean and two int flag words, and calls AppUtils.HintCard
 * with them and the live Composer each time it is invoked.
 */
package app.render;

import app.compose.ComposeUtilsKt;
import app.ui.support.AppUtils;
import runtime.ArgsBuilder;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleRenderer implements Function2 {
    public final ComposeUtilsKt label;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Taken third by the constructor, ahead of changedFlags; for example changed 2 and
     * changedFlags 4 reach HintCard as adjust(3) and 4.
     */
    private final int changed;

    public ToggleRenderer(ComposeUtilsKt label, boolean enabled, int changed, int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first flag word is built from the stored changed flags with bit 1 set. The stored
        // changedFlags goes last, unadjusted.
        AppUtils.HintCard(this.label, this.enabled, composer, ArgsBuilder.adjustChangedFlags(this.changed | 1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
