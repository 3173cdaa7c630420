/*
 * Stores the arguments for AppUtils.ErrorMessageText and replays that call when invoked with a
 * Composer, forwarding the StringResource, Modifier2, ButtonIconModel, PaintHolder, long duration
 * and callback in stored order.
 */
package app.render;

import app.flow.message.ButtonIconModel;
import app.flow.message.StringResource;
import app.ui.support.AppUtils;
import app.di7.PaintHolder;
import runtime.ArgsBuilder;
import runtime.Composer;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressRenderer implements Function2 {
    public final StringResource progress;
    /**
     * Named composer but holds a Modifier2; the Composer used for the call comes from invoke.
     */
    public final Modifier2 composer;
    public final ButtonIconModel modifier;
    public final PaintHolder color;
    public final long duration;
    public final Function0 onFinished;
    public final int changedFlags;

    public ProgressRenderer(StringResource progress, Modifier2 composer, ButtonIconModel modifier, PaintHolder color, long duration, Function0 onFinished, int changedFlags) {
        this.progress = progress;
        this.composer = composer;
        this.modifier = modifier;
        this.color = color;
        this.duration = duration;
        this.onFinished = onFinished;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only one flag word is passed: the stored changed flags with the value-1 bit set, then
        // adjusted, so stored 6 becomes adjust(7).
        AppUtils.ErrorMessageText(this.progress, this.composer, this.modifier, this.color, this.duration, this.onFinished, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
