/*
 * Builds a table from `WebCallbackType` ordinals to case numbers 1 to 9, read by switch statements
 * over that enum. Each store is wrapped separately, so one constant missing at run time does not
 * stop the others.
 */
package app.banner;

import org.bridera.beltara.models.garmelix.WebCallbackType;

public abstract class AnalyticsOwner {
    public static final int[] $SwitchMap$org$bridera$beltara$models$garmelix$WebCallbackType;

    static {
        // The array length follows the enum's constant count at run time. Any ordinal not listed
        // keeps 0, which matches no case. For example, `Close`'s ordinal holds 1.
        int[] mapping = new int[WebCallbackType.values().length];
        try {
            // `NoSuchFieldError` is thrown when the loaded enum lacks this constant. Only that
            // entry is skipped.
            mapping[WebCallbackType.Close.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.GetSubscription.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.Statistic.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.ProductIds.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.OpenLink.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.BannerId.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.RateReviewOpenStore.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.OpenPpTou.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WebCallbackType.Signin.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$org$bridera$beltara$models$garmelix$WebCallbackType = mapping;
    }
}
