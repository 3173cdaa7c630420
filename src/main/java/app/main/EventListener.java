/*
 * An empty interface: implementing it adds no methods, so it only marks a type.
 */
package app.main;

public interface EventListener {
}
