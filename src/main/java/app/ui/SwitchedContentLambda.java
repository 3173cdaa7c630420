/*
 * Callback that replays one of two AsyncImages entry points with the same six captured values:
 * kind 0 calls asyncImageDispatch and any other kind calls asyncImagePainter. kind comes from the
 * constructor's last argument, so the caller picks the target when building the lambda. Unlike
 * ScaffoldLambda, it passes an ImageListener instead of a one-argument callback and supplies a
 * single flag word.
 */
package app.ui;

import app.flow.message.ImageListener;
import app.images.ImageSource;
import app.layout.ScaleMode;
import app.loading.LoadOptions;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedContentLambda implements Function2 {
    public final int kind;
    /**
     * Changed-flag word from the caller; both branches OR 1 into it before updateChangedFlags, so
     * 0 becomes 1.
     */
    public final int $state;
    public final LoadOptions $target;
    public final ImageListener $transaction;
    public final ScaleMode $value;
    public final ImageSource $wrapper;
    public final Integer $wrapperFactory;
    public final Modifier2 $wrapperRegistry;

    public SwitchedContentLambda(Modifier2 modifier2, ScaleMode scaleMode, Integer num, LoadOptions loadOptions, ImageSource imageSource, ImageListener imageListener, int i10, int i11) {
        this.kind = i11;
        this.$wrapperRegistry = modifier2;
        this.$value = scaleMode;
        this.$wrapperFactory = num;
        this.$target = loadOptions;
        this.$wrapper = imageSource;
        this.$transaction = imageListener;
        this.$state = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two branches are identical apart from the AsyncImages method they call, so any new
        // field must be passed in both or the two paths will diverge.
        switch (this.kind) {
            case 0:
                Composer composerObj = (Composer) obj;
                ((Integer) obj2).intValue();
                int i10 = this.$state;
                ImageListener imageListener = this.$transaction;
                AsyncImages.asyncImageDispatch(this.$wrapperRegistry, this.$value, this.$wrapperFactory, this.$target, this.$wrapper, imageListener, composerObj, ArgsBuilder.updateChangedFlags(i10 | 1));
                return Unit.INSTANCE;
            default:
                Composer composerObj2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i11 = this.$state;
                ImageListener imageListener2 = this.$transaction;
                AsyncImages.asyncImagePainter(this.$wrapperRegistry, this.$value, this.$wrapperFactory, this.$target, this.$wrapper, imageListener2, composerObj2, ArgsBuilder.updateChangedFlags(i11 | 1));
                return Unit.INSTANCE;
        }
    }
}
