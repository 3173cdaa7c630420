/*
 * Captures the arguments of one QueryBuilderUtil.drawButton call and reissues it each time the
 * object is invoked as a two-argument function with a Composer. All fields are final and set once
 * in the constructor, so every invocation draws with the same values; only the composer and the
 * rebuilt changed flags can differ between calls.
 */
package app.render;

import buttons.QueryBuilderUtil;
import runtime.ArgsBuilder;
import runtime.Composer;
import shape.CornerSize;
import functions.QuadFunction;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRenderer implements Function2 {
    /**
     * Named composer but typed Modifier2; it goes in as drawButton's first argument, while the
     * Composer comes from invoke.
     */
    public final Modifier2 composer;
    public final long color1;
    public final long color2;
    public final CornerSize shape;
    public final boolean enabled;
    public final Function0 onClick;
    public final long elevation;
    public final boolean border;
    public final QuadFunction content;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonRenderer(Modifier2 composer, long color1, long color2, CornerSize shape, boolean enabled, Function0 onClick, long elevation, boolean border, QuadFunction content, int changedFlags, int defaultFlags) {
        this.composer = composer;
        this.color1 = color1;
        this.color2 = color2;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        this.elevation = elevation;
        this.border = border;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing with 1 makes the flag word odd before adjustment, e.g. changedFlags 0x10 reaches
        // ArgsBuilder.adjustChangedFlags as 0x11.
        QueryBuilderUtil.drawButton(this.composer, this.color1, this.color2, this.shape, this.enabled, this.onClick, this.elevation, this.border, this.content, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
