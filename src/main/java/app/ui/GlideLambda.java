/*
 * Callback that replays one of two calls, each taking a Modifier2, a ButtonIconModel, the composer
 * and a flag word. The call is picked by the kind stored from the last constructor argument.
 */
package app.ui;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import app.flow.message.ButtonIconModel;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlideLambda implements Function2 {
    public final int kind;
    public final int $state;
    public final ButtonIconModel $target;
    public final Modifier2 $viewModel;

    public GlideLambda(Modifier2 modifier2, ButtonIconModel buttonIconModel, int i10, int i11) {
        // kind comes from the fourth argument rather than a fixed constant, so the caller chooses
        // the target: 0 selects d_2.e and every other value selects e_2.f.
        this.kind = i11;
        this.$viewModel = modifier2;
        this.$target = buttonIconModel;
        this.$state = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.kind;
        ButtonIconModel buttonIconModel = this.$target;
        Modifier2 modifier2 = this.$viewModel;
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches OR 1 into $state before updateChangedFlags, so a stored 0 is passed as 1.
        switch (i10) {
            case 0:
                int i11 = this.$state;
                d_2.e(modifier2, buttonIconModel, composerObj, ArgsBuilder.updateChangedFlags(i11 | 1));
                return Unit.INSTANCE;
            default:
                int i12 = this.$state;
                e_2.f(modifier2, buttonIconModel, composerObj, ArgsBuilder.updateChangedFlags(i12 | 1));
                return Unit.INSTANCE;
        }
    }
}
