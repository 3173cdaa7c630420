package app.main;

/**
 * The session limits as the managers are handed them (SessionLimitsManager): a finished, failed
 * or moderated generation asks for the tokens to be fetched again.
 */
public interface Database {
    void refreshVoiceLimits();

    void refreshBillingLimits();
}
