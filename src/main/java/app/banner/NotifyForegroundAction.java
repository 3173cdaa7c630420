/*
 * Coroutine body that reports a return to the foreground by running
 * `applicationStateChanged(true)` in the view model's current banner page. `create` builds a new
 * instance bound to the same view model, and `invoke` builds and runs it immediately.
 */
package app.banner;

import U7.A0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotifyForegroundAction extends aa.i_2 implements Function2 {

    public final BannerViewModel viewModel;

    public NotifyForegroundAction(BannerViewModel viewModel, Y9.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Y9.a_2 create(Object obj, Y9.a_2 continuation) {
        return new NotifyForegroundAction(viewModel, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((NotifyForegroundAction) create(p1, (Y9.a_2) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Z9.a_2 suspended = Z9.a_2.COROUTINE_SUSPENDED;
        A0_2.T(value);
        // A missing page is not an error: the call is skipped and `Unit` is returned as usual.
        BannerPage page = BannerViewModel.findCurrentPage(viewModel);
        if (page != null) {
            page.loadUrl("javascript:applicationStateChanged(true);");
        }

        return Unit.a;
    }

}
