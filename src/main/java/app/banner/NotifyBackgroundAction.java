/*
 * Coroutine body that tells the view model's current banner page the app went to the background by
 * running `applicationStateChanged(false)` in it. `create` makes a fresh instance per run, and
 * `invoke` creates one and runs it at once with `Unit`.
 */
package app.banner;

import U7.A0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotifyBackgroundAction extends aa.i_2 implements Function2 {

    public final BannerViewModel viewModel;

    public NotifyBackgroundAction(BannerViewModel viewModel, Y9.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Y9.a_2 create(Object obj, Y9.a_2 continuation) {
        return new NotifyBackgroundAction(viewModel, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((NotifyBackgroundAction) create(p1, (Y9.a_2) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Z9.a_2 suspended = Z9.a_2.COROUTINE_SUSPENDED;
        A0_2.T(value);
        // With no current page nothing is sent, yet the body still completes with `Unit`.
        BannerPage page = BannerViewModel.findCurrentPage(viewModel);
        if (page != null) {
            // The JavaScript call passes false here; `NotifyForegroundAction` passes true.
            page.loadUrl("javascript:applicationStateChanged(false);");
        }

        return Unit.a;
    }
}
