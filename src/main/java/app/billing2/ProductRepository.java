package app.billing2;

/**
 * The type under which the DI registers one of the billing use cases; it has no members.
 */
public interface ProductRepository {
}
