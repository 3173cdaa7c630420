package app.main;

/**
 * The permission check the generation manager is handed: without notification permission a
 * finished track is announced inside the app.
 */
public interface BillingRepository {
    boolean hasNotificationPermission();
}
