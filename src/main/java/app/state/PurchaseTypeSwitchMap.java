/*
 * Builds three int tables during class initialization, one each for BannerKind, ProductInfo.Type
 * and SourceKind, and publishes the ProductInfo.Type table in the static field. Each entry is
 * wrapped in a NoSuchFieldError catch, so one absent enum constant does not stop the rest from
 * loading.
 */
package app.state;

import app.analytics.events.BannerKind;
import app.analytics.events.SourceKind;
import org.bridera.beltara.models.billing.ProductInfo;

// Ordinal lookup tables used by switch statements over enums.
public abstract class PurchaseTypeSwitchMap {
    public static final int[] $SwitchMap$events$PurchaseSource;

    static {
        // Fills slots 0 to 11 by fixed position with 1 to 12. BannerKind must therefore have at
        // least twelve constants, or the array store throws and class initialization fails.
        int[] sourceMap = new int[BannerKind.values().length];
        try {
            sourceMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            BannerKind source = BannerKind.ONBOARDING;
            sourceMap[11] = 12;
        } catch (NoSuchFieldError e) {}
        // Indexed by ordinal: INAPP gives 1 and SUBSCRIPTION gives 2. A switch on SUBSCRIPTION
        // reads typeMap[SUBSCRIPTION.ordinal()] and takes its second case, while any other
        // constant reads 0.
        int[] typeMap = new int[ProductInfo.Type.values().length];
        try {
            typeMap[ProductInfo.Type.INAPP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ProductInfo.Type.SUBSCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$events$PurchaseSource = typeMap;
        // Filled by fixed position for slots 0 to 2, so SourceKind needs at least three constants.
        int[] channelMap = new int[SourceKind.values().length];
        try {
            channelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SourceKind channel = SourceKind.SN;
            channelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SourceKind channel = SourceKind.SN;
            channelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
