/*
 * Keeps the arguments of a ContextMenuRenderer.render call and repeats that call when invoked with
 * a Composer. It carries a single flag word, so render receives only the rebuilt changed flags
 * after the composer, with no default-flag word.
 */
package app.render;

import app.di7.PaintHolder;
import runtime.ArgsBuilder;
import runtime.Composer;
import menu.ContextMenuRenderer;
import shape.CornerSize;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipRenderer implements Function2 {
    public final Modifier2 composer;
    public final long color1;
    public final long color2;
    public final PaintHolder modifier;
    public final long color3;
    public final float elevation;
    public final CornerSize shape;
    public final boolean enabled;
    /**
     * Boxed Boolean rather than boolean, so null is possible and is forwarded unchanged.
     */
    public final Boolean checked;
    public final Function0 onClick;
    public final int changedFlags;

    public ChipRenderer(Modifier2 composer, long color1, long color2, PaintHolder modifier, long color3, float elevation, CornerSize shape, boolean enabled, Boolean checked, Function0 onClick, int changedFlags) {
        this.composer = composer;
        this.color1 = color1;
        this.color2 = color2;
        this.modifier = modifier;
        this.color3 = color3;
        this.elevation = elevation;
        this.shape = shape;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The three longs go in stored order, color1 and color2 before the PaintHolder and color3
        // after it; swapping same-typed values would still compile, so keep this order matched to
        // render's parameters.
        ContextMenuRenderer.render(this.composer, this.color1, this.color2, this.modifier, this.color3, this.elevation, this.shape, this.enabled, this.checked, this.onClick, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
