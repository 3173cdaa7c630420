package app.catalog;

/**
 * The type under which the DI registers the banner's inject-data use case; it has no members.
 */
public interface ProductCatalog {
}
