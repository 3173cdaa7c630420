/*
 * Holds the state label for a suspended `BannerPage.finishLoading` call. On resume it stores the
 * value, sets the sign bit of `label` and calls `finishLoading` again with itself.
 */
package app.banner;

public final class ViewModelDebounceContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final BannerPage bannerPage;

    public ViewModelDebounceContinuation(BannerPage bannerPage, aa.c_2 continuation) {
        super(continuation);
        this.bannerPage = bannerPage;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return bannerPage.finishLoading(this);
    }

}
