/*
 * Callback that replays AsyncImages.asyncImage under the composer it is given. It passes the
 * modifier, ScaleMode, boxed Integer, LoadOptions, ImageSource and one-argument callback captured
 * at construction.
 */
package app.ui;

import app.images.ImageSource;
import app.layout.ScaleMode;
import app.loading.LoadOptions;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final int $resources;
    public final int $state;
    public final ImageSource $transaction;
    public final Modifier2 $type;
    public final ScaleMode $viewModel;
    public final Integer $viewModelFactory;
    public final LoadOptions $wrapper;
    public final Function1 $callback;

    public ScaffoldLambda(Modifier2 modifier2, ScaleMode scaleMode, Integer num, LoadOptions loadOptions, ImageSource imageSource, Function1 function1, int i10, int i11) {
        this.$type = modifier2;
        this.$viewModel = scaleMode;
        this.$viewModelFactory = num;
        this.$wrapper = loadOptions;
        this.$transaction = imageSource;
        this.$callback = function1;
        // $state is the caller's changed-flag word and $resources is the second int word. They are
        // kept apart because only $state is altered before the call.
        this.$state = i10;
        this.$resources = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // $state is ORed with 1 and run through updateChangedFlags, so 4 first becomes 5, while
        // $resources goes through untouched as the final argument.
        AsyncImages.asyncImage(this.$type, this.$viewModel, this.$viewModelFactory, this.$wrapper, this.$transaction, this.$callback, composerObj, ArgsBuilder.updateChangedFlags(this.$state | 1), this.$resources);
        return Unit.INSTANCE;
    }
}
