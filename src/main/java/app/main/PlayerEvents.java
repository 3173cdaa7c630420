/*
 * Empty interface; any class may implement it as a common type.
 */
package app.main;

public interface PlayerEvents {
}
