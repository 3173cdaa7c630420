/*
 * Keeps `purchaseInfo`, `text`, `status` and the state label across suspension of
 * `BannerViewModel.onPurchaseCompleted`. On resume it records the value, sets `label`'s sign bit
 * and calls that static method again with the view model, null and itself.
 */
package app.banner;

import org.bridera.beltara.models.billing.PurchaseInfo;

import purchase.PurchaseStatus;

public final class PurchaseContinuation extends aa.c_2 {
    public PurchaseInfo purchaseInfo;
    public String text;
    public PurchaseStatus status;
    public Object result;
    public int label;
    public final BannerViewModel viewModel;

    public PurchaseContinuation(BannerViewModel viewModel, aa.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return BannerViewModel.onPurchaseCompleted(viewModel, null, this);
    }

}
