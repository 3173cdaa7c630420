/*
 * Stores the fourteen constructor arguments for DbUtil.drawCheckbox and forwards them in
 * constructor order, with the live composer inserted after onClick, each time it is invoked with a
 * Composer. Three flag words travel with the call: changed flags, default flags and extra flags,
 * and each is treated differently when the call is rebuilt.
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

public final class CheckboxRenderer implements Function2 {
    public final Modifier2 composer;
    public final boolean checked;
    /**
     * Boxed Integer, so unlike the primitive checked field it can hold null; it is forwarded as
     * is.
     */
    public final Integer tint;
    public final ButtonIconModel label;
    public final PaintHolder modifier;
    public final long value;
    public final float elevation;
    public final CornerSize colors;
    public final boolean enabled;
    /**
     * Boxed Boolean, so null is a possible value and is passed to drawCheckbox unchanged.
     */
    public final Boolean nullable;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public CheckboxRenderer(Modifier2 composer, boolean checked, Integer tint, ButtonIconModel label, PaintHolder modifier, long value, float elevation, CornerSize colors, boolean enabled, Boolean nullable, Function0 onClick, int changedFlags, int defaultFlags, int extraFlags) {
        this.composer = composer;
        this.checked = checked;
        this.tint = tint;
        this.label = label;
        this.modifier = modifier;
        this.value = value;
        this.elevation = elevation;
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
        // Only the first flag word has its lowest bit set before ArgsBuilder.adjustChangedFlags;
        // the default flags are adjusted without that bit and extraFlags is passed raw. With
        // changedFlags 2 and defaultFlags 2, the adjuster receives 3 and 2 respectively.
        DbUtil.drawCheckbox(this.composer, this.checked, this.tint, this.label, this.modifier, this.value, this.elevation, this.colors, this.enabled, this.nullable, this.onClick, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), ArgsBuilder.adjustChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
