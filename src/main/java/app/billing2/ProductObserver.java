/*
 * Empty interface with no methods; it serves only as a type.
 */
package app.billing2;

public interface ProductObserver {
}
