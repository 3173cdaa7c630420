/*
 * Keeps the chosen `TutorialVariant` and state label while `BannerViewModel.loadTutorialVariant`
 * is suspended. On resume it records the value, sets the top bit of `label` and calls that static
 * method again with the view model and itself.
 */
package app.banner;

import org.bridera.beltara.models.tutorials.TutorialVariant;

public final class TutorialVariantContinuation extends aa.c_2 {
    public TutorialVariant variant;
    public Object result;
    public int label;
    public final BannerViewModel viewModel;

    public TutorialVariantContinuation(BannerViewModel viewModel, aa.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return BannerViewModel.loadTutorialVariant(viewModel, this);
    }
}
