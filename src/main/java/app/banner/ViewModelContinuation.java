/*
 * Holds a page and the state label for a suspended `BannerViewModel.loadEmbeddedBannerPage` call.
 * On resume it stores the value, sets `label`'s top bit and calls that method again with null and
 * itself.
 */
package app.banner;

public final class ViewModelContinuation extends aa.c_2 {
    public BannerPage page;
    public Object result;
    public int label;
    public final BannerViewModel viewModel;

    public ViewModelContinuation(BannerViewModel viewModel, aa.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return BannerViewModel.loadEmbeddedBannerPage(viewModel, null, this);
    }
}
