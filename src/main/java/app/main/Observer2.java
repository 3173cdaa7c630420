/*
 * An empty interface that declares no methods for implementers.
 */
package app.main;

public interface Observer2 {
}
