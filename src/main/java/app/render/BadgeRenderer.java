/*
 * Holds one set of arguments for ComposeUtilsKt.SurfaceBox and replays that call when invoked with
 * a Composer, so the same SurfaceBox call can be composed again with the stored values. Each
 * invoke passes the live composer in place of the stored fields and rebuilds the changed-flag
 * word, while the default-flag word is passed through unchanged.
 */
package app.render;

import shape.CornerSize;
import composable.ComposableLambda;
import ui.Modifier2;
import app.compose.ComposeUtilsKt;
import runtime.ArgsBuilder;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeRenderer implements Function2 {
    /**
     * Named composer but typed Modifier2; it is SurfaceBox's first argument, while the real
     * Composer arrives through invoke.
     */
    public final Modifier2 composer;
    public final CornerSize modifier;
    public final boolean enabled;
    public final Function0 content;
    public final long elevation;
    public final boolean visible;
    public final ComposableLambda colors;
    public final int changedFlags;
    public final int defaultFlags;

    public BadgeRenderer(Modifier2 composer, CornerSize modifier, boolean enabled, Function0 content, long elevation, boolean visible, ComposableLambda colors, int changedFlags, int defaultFlags) {
        this.composer = composer;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.elevation = elevation;
        this.visible = visible;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The stored changed flags get their lowest bit forced on before
        // ArgsBuilder.adjustChangedFlags sees them; for example 4 becomes 5, while an odd value
        // such as 7 stays 7.
        ComposeUtilsKt.SurfaceBox(this.composer, this.modifier, this.enabled, this.content, this.elevation, this.visible, this.colors, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
