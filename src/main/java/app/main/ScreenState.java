/*
 * Empty abstract base; it declares no state or methods of its own.
 */
package app.main;

public abstract class ScreenState {
}
