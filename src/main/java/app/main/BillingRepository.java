package app.main;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface BillingRepository {
}
