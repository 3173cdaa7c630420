package app.billing2;

/**
 * The subscriptions' purchase source (DefaultSubsPurchaseSource), as the Koin table registers it beside the
 * in-app one (ProductSource). Has no methods and serves only as a type in signatures.
 */
public interface SubsProductSource {
}
