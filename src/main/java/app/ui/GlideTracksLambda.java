/*
 * Callback that replays e_2.g or NavComponents.accessRow with a captured Modifier2 and
 * ButtonIconModel. It chooses between them by the kind set from the constructor's last argument.
 */
package app.ui;

import com.bumptech.glide.e_2;

import app.flow.message.ButtonIconModel;
import app.ui.main.NavComponents;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlideTracksLambda implements Function2 {
    public final int kind;
    public final ButtonIconModel $target;
    public final Modifier2 $viewModel;

    public GlideTracksLambda(Modifier2 modifier2, ButtonIconModel buttonIconModel, int i10, int i11) {
        this.kind = i11;
        this.$viewModel = modifier2;
        this.$target = buttonIconModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.kind;
        ButtonIconModel buttonIconModel = this.$target;
        Modifier2 modifier2 = this.$viewModel;
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // kind 0 routes to e_2.g and any other value goes to accessRow. Both pass
        // updateChangedFlags(1) whatever state the caller holds, so the flag word is the same on
        // every invoke.
        switch (i10) {
            case 0:
                e_2.g(modifier2, buttonIconModel, composerObj, ArgsBuilder.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                NavComponents.accessRow(modifier2, buttonIconModel, composerObj, ArgsBuilder.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
