/*
 * Callback that re-invokes a_2.b with a captured modifier, boolean, boxed Integer, long and
 * ButtonIconModel, adding the composer passed to invoke.
 */
package app.ui;

import android.support.v4.media.session.a_2;

import app.flow.message.ButtonIconModel;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatefulContentLambda implements Function2 {
    public final Modifier2 $dispatcher;
    public final ButtonIconModel $state;
    public final Integer $themes;
    /**
     * Holds the constructor's first int, the flag word that invoke ORs 1 into, so 2 goes on as 3
     * before updateChangedFlags.
     */
    public final int $viewModel;
    public final boolean $viewModelFactory;
    /**
     * Second int word, passed through unchanged as a_2.b's last argument.
     */
    public final int $visibilityOptions;
    public final long $wrapper;

    public StatefulContentLambda(Modifier2 modifier2, boolean z, Integer num, long j, ButtonIconModel buttonIconModel, int i10, int i11) {
        this.$dispatcher = modifier2;
        this.$viewModelFactory = z;
        this.$themes = num;
        this.$wrapper = j;
        this.$state = buttonIconModel;
        this.$viewModel = i10;
        this.$visibilityOptions = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        a_2.b(this.$dispatcher, this.$viewModelFactory, this.$themes, this.$wrapper, this.$state, composerObj, ArgsBuilder.updateChangedFlags(this.$viewModel | 1), this.$visibilityOptions);
        return Unit.INSTANCE;
    }
}
