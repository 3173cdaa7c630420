/*
 * Builds a table from `ProductInfo.Type` ordinals to switch case numbers: `SUBSCRIPTION` to 1 and
 * `INAPP` to 2. Types not listed stay 0. It then fills a second table sized by `OperationStatus`
 * using fixed indexes.
 */
package app.banner;

import org.bridera.beltara.models.billing.ProductInfo;

import status.OperationStatus;

public abstract class ProductCheckContinuation {
    public static final int[] $SwitchMap$org$bridera$beltara$models$billing$ProductInfo$Type;

    static {
        // The length follows the enum's run-time constant count, and a `NoSuchFieldError` for
        // either constant skips only that store.
        int[] typeMapping = new int[ProductInfo.Type.values().length];
        try {
            typeMapping[ProductInfo.Type.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMapping[ProductInfo.Type.INAPP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$org$bridera$beltara$models$billing$ProductInfo$Type = typeMapping;
        // this table is filled but not kept
        int[] statusMapping = new int[OperationStatus.values().length];
        try {
            // Fixed indexes 0, 2 and 1 receive 1, 2 and 3 in that order.
            statusMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            OperationStatus status = OperationStatus.SUCCESS;
            statusMapping[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            OperationStatus status = OperationStatus.SUCCESS;
            statusMapping[1] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
