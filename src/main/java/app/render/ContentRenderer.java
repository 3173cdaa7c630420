/*
 * Remembers the arguments of a Notifier.show call and replays it whenever invoked with a Composer,
 * passing the stored Modifier2, DensityState, ColorOps and content function in that order.
 */
package app.render;

import graphics.ColorOps;
import density.DensityState;
import runtime.ArgsBuilder;
import runtime.Composer;
import notifications.Notifier;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final Modifier2 composer;
    public final DensityState state;
    public final ColorOps measure;
    public final Function0 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentRenderer(Modifier2 composer, DensityState state, ColorOps measure, Function0 content, int changedFlags, int defaultFlags) {
        this.composer = composer;
        this.state = state;
        this.measure = measure;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed flags get their lowest bit set and go through
        // ArgsBuilder.adjustChangedFlags, while defaultFlags is forwarded untouched; stored 8 and
        // 0 become adjust(9) and 0.
        Notifier.show(this.composer, this.state, this.measure, this.content, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
