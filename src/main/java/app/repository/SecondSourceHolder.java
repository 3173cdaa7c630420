/*
 * Keeps one SubscriptionRepository reference, set once by the constructor and never reassigned.
 */
package app.repository;

public final class SecondSourceHolder {
    public final SubscriptionRepository dataSource;

    public SecondSourceHolder(SubscriptionRepository repository) {
        this.dataSource = repository;
    }
}
