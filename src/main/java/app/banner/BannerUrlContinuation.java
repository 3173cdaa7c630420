/*
 * Holds state for a suspended `BannerViewModel.withLanguageTag` call. On resume it stores the
 * value, sets the sign bit of `label` and calls that method again with a null tag and itself.
 */
package app.banner;

public final class BannerUrlContinuation extends aa.c_2 {
    public String tag;
    public Object result;
    public int label;
    public final BannerViewModel viewModel;

    public BannerUrlContinuation(BannerViewModel viewModel, aa.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return viewModel.withLanguageTag((String) null, this);
    }
}
