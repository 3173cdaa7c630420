/*
 * Holds a full argument set for AppUtils.LabelText and reruns that call on each invoke with a
 * Composer, so the stored values stay fixed across calls. The StringResource and int size lead the
 * argument list, ahead of the Modifier2.
 */
package app.render;

import app.flow.message.ButtonIconModel;
import app.flow.message.StringResource;
import app.compose.ComposeUtilsKt;
import app.ui.support.AppUtils;
import app.di7.PaintHolder;
import runtime.ArgsBuilder;
import runtime.Composer;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconRenderer implements Function2 {
    public final StringResource icon;
    public final int size;
    public final Modifier2 composer;
    public final boolean enabled;
    /**
     * Typed ComposeUtilsKt despite the name onClick; it is forwarded as LabelText's fifth
     * argument.
     */
    public final ComposeUtilsKt onClick;
    public final ButtonIconModel modifier;
    public final PaintHolder tint;
    public final long padding;
    public final Function0 content;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public IconRenderer(StringResource icon, int size, Modifier2 composer, boolean enabled, ComposeUtilsKt onClick, ButtonIconModel modifier, PaintHolder tint, long padding, Function0 content, int changedFlags, int defaultFlags, int extraFlags) {
        this.icon = icon;
        this.size = size;
        this.composer = composer;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.tint = tint;
        this.padding = padding;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Three flag words: changedFlags gets its lowest bit set and is adjusted, defaultFlags is
        // adjusted as is, and extraFlags passes raw; stored 0, 0, 0 become adjust(1), adjust(0),
        // 0.
        AppUtils.LabelText(this.icon, this.size, this.composer, this.enabled, this.onClick, this.modifier, this.tint, this.padding, this.content, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), ArgsBuilder.adjustChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
