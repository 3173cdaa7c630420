/*
 * Holds the arguments of a TaskRunner.run call and repeats it with the Composer given to invoke,
 * passing the stored Modifier2, ColorOps and content function first.
 */
package app.render;

import graphics.ColorOps;
import runtime.ArgsBuilder;
import runtime.Composer;
import app.reflect.TaskRunner;
import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldRenderer implements Function2 {
    public final Modifier2 composer;
    public final ColorOps measure;
    public final Function0 content;
    public final int changedFlags;
    public final int defaultFlags;

    public TextFieldRenderer(Modifier2 composer, ColorOps measure, Function0 content, int changedFlags, int defaultFlags) {
        this.composer = composer;
        this.measure = measure;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags is OR-ed with 1 and adjusted while defaultFlags goes through raw; stored 10
        // and 3 become adjust(11) and 3.
        TaskRunner.run(this.composer, this.measure, this.content, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
