/*
 * Saves the arguments of a DbUtil.drawSlider call and replays it when invoked with a Composer,
 * handing over the nine stored values in constructor order before the composer and three flag
 * words.
 */
package app.render;

import app.music.util.DbUtil;
import app.flow.message.ButtonIconModel;
import app.di7.PaintHolder;
import runtime.ArgsBuilder;
import runtime.Composer;
import shape.CornerSize;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderRenderer implements Function2 {
    public final Modifier2 composer;
    public final ButtonIconModel range;
    public final PaintHolder modifier;
    public final long value;
    public final float elevation;
    public final CornerSize colors;
    /**
     * Typed long like value; both sit in fixed slots of the call, and swapping them would still
     * compile.
     */
    public final long steps;
    public final boolean enabled;
    /**
     * Forwarded as a Function0, so it takes no arguments; this class never calls it itself.
     */
    public final Function0 onValueChange;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public SliderRenderer(Modifier2 composer, ButtonIconModel range, PaintHolder modifier, long value, float elevation, CornerSize colors, long steps, boolean enabled, Function0 onValueChange, int changedFlags, int defaultFlags, int extraFlags) {
        this.composer = composer;
        this.range = range;
        this.modifier = modifier;
        this.value = value;
        this.elevation = elevation;
        this.colors = colors;
        this.steps = steps;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Of the three flag words only changedFlags gets the lowest bit forced on; stored 8, 8, 0
        // become adjust(9), adjust(8), 0.
        DbUtil.drawSlider(this.composer, this.range, this.modifier, this.value, this.elevation, this.colors, this.steps, this.enabled, this.onValueChange, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), ArgsBuilder.adjustChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
