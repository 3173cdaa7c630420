/*
 * Callback that calls f_2.p again with the six values captured at construction plus the composer
 * it receives. The flag word is a fixed 49 sent through updateChangedFlags rather than anything
 * stored, so every invoke passes the same flags.
 */
package app.ui;

import com.bumptech.glide.f_2;

import app.runtime.AnimatedFloat;
import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.progress.ProgressSource;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageComposeLambda implements Function2 {
    public final Modifier2 $viewModel;
    public final boolean $context;
    public final AnimatedFloat $resources;
    public final ProgressSource $options;
    public final Function1 $key;
    public final Function0 $flags;

    public ImageComposeLambda(Modifier2 modifier2, boolean z, AnimatedFloat animatedFloat, ProgressSource progressSource, Function1 function1, Function0 function0, int i10) {
        this.$viewModel = modifier2;
        this.$context = z;
        this.$resources = animatedFloat;
        this.$options = progressSource;
        this.$key = function1;
        this.$flags = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order follows the constructor: the modifier, the boolean, the AnimatedFloat,
        // the ProgressSource, the one-argument and no-argument functions, then the composer and
        // the flags.
        f_2.p(this.$viewModel, this.$context, this.$resources, this.$options, this.$key, this.$flags, composerObj, ArgsBuilder.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
