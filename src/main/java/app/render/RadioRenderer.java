/*
 * Bundles sixteen values for DbUtil.drawRadio and reissues that call on each invoke with a
 * Composer, so the draw can be repeated with unchanged inputs. The thirteen non-flag values go in
 * constructor order, followed by the composer and three flag words.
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

public final class RadioRenderer implements Function2 {
    public final Modifier2 composer;
    public final boolean selected;
    public final Integer tint;
    public final ButtonIconModel label;
    /**
     * value1 and value2 are both long and sit next to each other in the call, so swapping them
     * compiles silently; keep the stored order matched to drawRadio.
     */
    public final long value1;
    public final long value2;
    public final PaintHolder modifier;
    public final long padding;
    public final float size;
    public final CornerSize colors;
    public final boolean enabled;
    public final Boolean nullable;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public RadioRenderer(Modifier2 composer, boolean selected, Integer tint, ButtonIconModel label, long value1, long value2, PaintHolder modifier, long padding, float size, CornerSize colors, boolean enabled, Boolean nullable, Function0 onClick, int changedFlags, int defaultFlags, int extraFlags) {
        this.composer = composer;
        this.selected = selected;
        this.tint = tint;
        this.label = label;
        this.value1 = value1;
        this.value2 = value2;
        this.modifier = modifier;
        this.padding = padding;
        this.size = size;
        this.colors = colors;
        this.enabled = enabled;
        this.nullable = nullable;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags is OR-ed with 1 and adjusted, defaultFlags is adjusted without that bit,
        // and extraFlags is forwarded raw; stored 4, 1, 2 become adjust(5), adjust(1), 2.
        DbUtil.drawRadio(this.composer, this.selected, this.tint, this.label, this.value1, this.value2, this.modifier, this.padding, this.size, this.colors, this.enabled, this.nullable, this.onClick, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), ArgsBuilder.adjustChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
