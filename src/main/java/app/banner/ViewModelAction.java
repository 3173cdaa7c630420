/*
 * No-argument callback bound to a view model, with `kind` choosing the action. Kind 0 launches
 * `NotifyBackgroundAction` in the view model's scope from `ViewModelKt.a`. Every other kind passes
 * null and `GarmeLixDefault.instance` to `ratingState.k`.
 */
package app.banner;

import Fb.z0_2;

import androidx.lifecycle.ViewModelKt;

import app.compose.content.GarmeLixDefault;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {

    public final int kind;
    public final BannerViewModel target;

    public ViewModelAction(BannerViewModel viewModelRef, int kid) {
        kind = kid;
        target = viewModelRef;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BannerViewModel viewModel = target;
                // The action is started through `Cb.J_2.A` and not awaited, so `invoke` returns
                // `Unit` right after launching.
                Cb.J_2.A(ViewModelKt.a(viewModel), null, new NotifyBackgroundAction(viewModel, null), 3);
                break;
            // Any nonzero kind lands here, not just 1.
            default:
                z0_2 state = target.ratingState;
                state.k(null, GarmeLixDefault.instance);
        }

        return Unit.a;
    }
}
