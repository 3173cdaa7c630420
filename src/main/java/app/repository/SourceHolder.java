/*
 * Wraps a single SubscriptionRepository in a final field assigned only by the constructor.
 */
package app.repository;

public final class SourceHolder {
    public final SubscriptionRepository dataSource;

    public SourceHolder(SubscriptionRepository repository) {
        this.dataSource = repository;
    }
}
