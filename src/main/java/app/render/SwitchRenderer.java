/*
 * Keeps the arguments of a DbUtil.drawSwitch call and issues that call again on each invoke with a
 * Composer, ending the argument list with a single rebuilt changed-flag word.
 */
package app.render;

import app.music.util.DbUtil;
import app.flow.message.StringResource;
import app.di7.PaintHolder;
import runtime.ArgsBuilder;
import runtime.Composer;
import shape.CornerSize;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchRenderer implements Function2 {
    public final Modifier2 composer;
    public final StringResource label;
    public final PaintHolder modifier;
    public final long value;
    public final float elevation;
    public final CornerSize colors;
    /**
     * A primitive final boolean fixed at construction; drawing with a different value needs a new
     * instance.
     */
    public final boolean checked;
    public final Function0 onClick;
    public final int changedFlags;

    public SwitchRenderer(Modifier2 composer, StringResource label, PaintHolder modifier, long value, float elevation, CornerSize colors, boolean checked, Function0 onClick, int changedFlags) {
        this.composer = composer;
        this.label = label;
        this.modifier = modifier;
        this.value = value;
        this.elevation = elevation;
        this.colors = colors;
        this.checked = checked;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit of the stored flags is set before ArgsBuilder.adjustChangedFlags, so
        // stored 0 becomes adjust(1).
        DbUtil.drawSwitch(this.composer, this.label, this.modifier, this.value, this.elevation, this.colors, this.checked, this.onClick, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
