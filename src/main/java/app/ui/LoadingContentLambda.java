/*
 * Callback that re-invokes a_2.g with a captured Modifier2, a boxed Integer, a long and a
 * ButtonIconModel, plus the composer handed to it.
 */
package app.ui;

import android.support.v4.media.session.a_2;

import app.flow.message.ButtonIconModel;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingContentLambda implements Function2 {
    public final Integer $target;
    public final Modifier2 $themes;
    public final long $wrapper;
    public final ButtonIconModel $icon;

    public LoadingContentLambda(Modifier2 modifier2, Integer num, long j, ButtonIconModel buttonIconModel, int i10) {
        this.$themes = modifier2;
        this.$target = num;
        this.$wrapper = j;
        this.$icon = buttonIconModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are always updateChangedFlags(1), independent of constructor input; obj2 is
        // unboxed and then dropped.
        a_2.g(this.$themes, this.$target, this.$wrapper, this.$icon, composerObj, ArgsBuilder.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
